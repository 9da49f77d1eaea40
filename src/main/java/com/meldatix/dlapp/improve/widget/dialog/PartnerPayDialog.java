/*
 * Payment confirmation dialog that shows a mobile number, a name and a formatted amount, and
 * collects a pay password through a PayPasswordInputView. Construction inflates the layout once.
 * Callers then fill it with setPaymentData and attach a listener with setPasswordListener. The
 * soft keyboard is opened on the password view each time the dialog is shown.
 */
package com.meldatix.dlapp.improve.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.widget.PayPasswordInputView;
import com.quavelor.library.widget.dialog.CommonDialog;

public class PartnerPayDialog extends CommonDialog {

    private ImageView mIvClose;
    private PayPasswordInputView mIvPayPassword;
    private TextView mTvMobile;
    private TextView mTvName;
    private TextView mTvMoney;

    public PartnerPayDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_partner_pay, null);
        mIvClose = view.findViewById(R.id.iv_close);
        mTvMobile = view.findViewById(R.id.tv_mobile);
        mTvName = view.findViewById(R.id.tv_name);
        mTvMoney = view.findViewById(R.id.tv_money);
        mIvPayPassword = view.findViewById(R.id.iv_pay_password);
        // The inflated view replaces the base dialog body, and the built-in buttons are hidden,
        // which leaves the close icon and the password view as the controls.
        super.setContent(view, 0);
        showOrHideButton(false);
        setWidthScale(0.9f);

        mIvClose.setOnClickListener(v -> dismiss());
        setOnShowListener(dialog -> DeviceUtils.showSoftKeyboard(mIvPayPassword));
    }

    public void setPaymentData(@NonNull String mobile, @NonNull String name, double money) {
        mTvMobile.setText(mobile);
        mTvName.setText(name);
        mTvMoney.setText(StringUtils.toDecimalString2(money));
    }

    public void setPasswordListener(@NonNull PayPasswordInputView.OnPasswordListener listener) {
        // Clearing before attaching keeps digits typed for an earlier listener from being reported
        // to the new one.
        mIvPayPassword.cleanPassword();
        mIvPayPassword.setPasswordListener(listener);
    }

    public void cleanPassword(){
        mIvPayPassword.cleanPassword();
    }
}
