/*
 * Shows the partner's coupon balance and lets the partner give coupons to a member by phone
 * number, with links to gift records, voucher upload and bill history. initWidget reads
 * PartnerConfig to set the title and two feature flags. initData then fetches PartnerInfo, whose
 * balance and permission bits decide whether the gift section and the voucher button appear.
 * Typing a phone number starts a member lookup, and handleSubmit needs that lookup to have
 * succeeded for the text now in the field. handleSubmit also checks the amount against the
 * balance, then opens a pay dialog whose password callback sends the gift. A successful gift
 * reloads the balance and clears both inputs.
 */
package com.meldatix.dlapp.improve.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.SimpleUserInfo;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.partner.card.PartnerCardActivity;
import com.meldatix.dlapp.improve.widget.dialog.PartnerPayDialog;
import com.meldatix.dlapp.network.model.partner.PartnerConfig;
import com.meldatix.dlapp.network.model.partner.PartnerInfo;
import com.meldatix.dlapp.util.AccountTypeEnum;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.ClearEditTextView;
import com.quavelor.library.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人发卷
 */
public class PartnerActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.tv_partner_money)
    TextView mTvPartnerMoney;
    @BindView(R.id.tv_edit_mobile)
    ClearEditTextView mTvEditMobile;
    @BindView(R.id.tv_mobile_tip)
    TextView mTvMobileTip;
    @BindView(R.id.tv_edit_money)
    ClearEditTextView mTvEditMoney;
    @BindView(R.id.gv_quick_select)
    NoScrollGridView mGvQuickSelect;
    @BindView(R.id.layout_operation)
    LinearLayout mLayoutOperation;
    @BindView(R.id.tv_voucher_add)
    TextView mTvVoucherAdd;

    /**
     * Set by getPartnerInfo's success callback and holds the latest balance and permission bits.
     */
    private PartnerInfo mPartnerInfo;
    private PartnerPayDialog mPayDialog;
    /**
     * Member found for the phone number now typed. It is null while no matching lookup has
     * succeeded, and handleSubmit refuses to continue in that state.
     */
    private SimpleUserInfo mSimpleUserInfo;

    private boolean isPartnerOpenCard; // 合伙人是否可以开卷
    private boolean isPartnerVoucherUpload; // 合伙人是否可以上传凭证

    private QuickSelectAdapter mAdapter;
    /**
     * Coupon balance from the last getPartnerInfo call. It stays 0 until that call succeeds and is
     * reset to 0 on failure, so handleSubmit then rejects every positive amount.
     */
    private double mCardAmount = 0;
    /**
     * -1 means no account type was passed, and initBundle only accepts values of 0 or more.
     */
    private int mAccountType = -1;

    /** 查看合伙人 */
    public static void show(@NonNull Context context, int accountType) {
        Intent intent = new Intent(context, PartnerActivity.class);
        intent.putExtra("accountType", accountType);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing extra leaves -1, so initBundle returns false.
            mAccountType = bundle.getInt("accountType", -1);
        }

        return mAccountType >= 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_partner;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // init options from config
        PartnerConfig partnerConfig = AppOperator.getInstance().getPartnerConfig();
        // Default title, used when there is no config or its partner label is empty.
        String labelPartner = "驻店消费券";
        if (partnerConfig != null) {
            if (!TextUtils.isEmpty(partnerConfig.getCardLabelPartner())) {
                labelPartner = partnerConfig.getCardLabelPartner();
            }
            isPartnerOpenCard = partnerConfig.isPartnerOpenCard();
            isPartnerVoucherUpload = partnerConfig.isPartnerVoucherUpload();
        }

        setToolBarTitle(labelPartner);
        // default hide
        showOrHideView(mLayoutOperation, false);
        // default hide
        showOrHideView(mTvVoucherAdd, false);

        // The quick amounts are 5000 times 1 through 6: 5000, 10000, 15000, 20000, 25000 and
        // 30000.
        List<Double> list = new ArrayList<>();
        double beginValue = 5000;
        // 快捷选择金额
        for (int i = 1; i <= 6; i++) {
            list.add(DoubleUtils.mul(beginValue, i));
        }

        mAdapter = new QuickSelectAdapter(mContext, list);
        mGvQuickSelect.setAdapter(mAdapter);
        // Tapping a quick amount replaces the amount field and moves the cursor to its end, so
        // further typing appends.
        mGvQuickSelect.setOnItemClickListener((parent, view, position, id) -> {
            Double amount = mAdapter.getItem(position);
            if (amount != null) {
                mTvEditMoney.setText(StringUtils.toDecimalString2(amount));
                mTvEditMoney.setSelection(mTvEditMoney.length());
            }
        });

        mTvEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the phone field starts a new member lookup, and getSimpleUserInfo
                // drops replies for text that has since changed.
                getSimpleUserInfo(mTvEditMobile.getTextWithoutSpace());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getPartnerInfo();
    }

    @OnClick({R.id.tv_card_record, R.id.tv_submit, R.id.tv_voucher_add, R.id.tv_voucher_record})
    public void onViewClicked(View view) {
        // When check reports true for this view id, the click is dropped.
        if (NoDoubleClickUtils.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_card_record: {
                // 赠送记录
                PartnerCardActivity.show(mContext, 0);
                break;
            }
            case R.id.tv_submit: {
                // 提交赠送
                handleSubmit();
                break;
            }
            case R.id.tv_voucher_add: {
                // 增加凭证
                startActivity(PartnerVoucherUploadActivity.class);
                break;
            }
            case R.id.tv_voucher_record: {
                // 消费券记录
                startActivity(PartnerBillActivity.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * For agent users, both permission checks in getPartnerInfo run whatever the config flags say.
     */
    private boolean isAgentUser() {
        return AccountTypeEnum.AGENT_USER.checkFlag(mAccountType);
    }

    /** 获取合伙人相关信息 */
    private void getPartnerInfo() {
        getApiService().getPartnerInfo()
                .enqueue(new ApiResultCallback<PartnerInfo>() {
                    @Override
                    public void onSuccess(PartnerInfo data) {
                        mPartnerInfo = data;

                        mCardAmount = mPartnerInfo.getCardAmount();
                        mTvPartnerMoney.setText(String.format("消费券量：%s", StringUtils.toDecimalString2(mCardAmount)));

                        // Bit value 2 blocks gifting and bit value 4 blocks voucher upload; for
                        // example 6 hides both and 2 hides only the gift section. When neither the
                        // config flag nor the agent account applies, the view keeps the hidden
                        // state set in initWidget.
                        int deniedPermission = mPartnerInfo.getPermissionDenied();
                        if (isPartnerOpenCard || isAgentUser()) {
                            // (deniedPermission & 2) == 2 表示不能赠送
                            showOrHideView(mLayoutOperation, (deniedPermission & 2) != 2);
                        }

                        if (isPartnerVoucherUpload || isAgentUser()) {
                            // (deniedPermission & 4) == 4 表示不能上传凭证
                            showOrHideView(mTvVoucherAdd, (deniedPermission & 4) != 4);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure the balance shows 0 and both action areas are hidden.
                        mCardAmount = 0;
                        mTvPartnerMoney.setText(String.format("消费券量：%s", StringUtils.toDecimalString2(mCardAmount)));
                        showToastCenter(e.getMessage());

                        showOrHideView(mLayoutOperation, false);
                        showOrHideView(mTvVoucherAdd, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getSimpleUserInfo(String mobile) {
        // Cleared first so that a number edited away from a found member cannot be submitted with
        // the old member's data.
        mSimpleUserInfo = null;
        if (!StringUtils.isMobile(mobile)) {
            mTvMobileTip.setVisibility(View.GONE);

            // Input shorter than 11 characters keeps the tip hidden while typing. Invalid input of
            // 11 or more characters, such as "1381234567x", shows the format error.
            if (mobile.length() >= 11) {
                mTvMobileTip.setText("手机号格式不正确");
                mTvMobileTip.setVisibility(View.VISIBLE);
            }
            return;
        }

        getApiService().getSimpleUserInfo(mobile).enqueue(new ApiResultCallback<SimpleUserInfo>() {
            @Override
            public void onSuccess(SimpleUserInfo data) {
                // The result is kept only if the field still holds the number this request was
                // sent for, so a slow reply for an earlier number cannot attach the wrong member.
                if (mobile.equals(mTvEditMobile.getTextWithoutSpace())) {
                    mSimpleUserInfo = data;
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Same guard: errors for a number no longer in the field are ignored.
                if (!mobile.equals(mTvEditMobile.getTextWithoutSpace())) {
                    return;
                }
                mTvMobileTip.setText(e.getMessage());
                mTvMobileTip.setVisibility(View.VISIBLE);
                showToastCenter(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleSubmit() {
        String mobile = mTvEditMobile.getTextWithoutSpace();
        if (StringUtils.isEmpty(mobile)) {
            showToast("请输入会员手机号");
            return;
        }

        // Needs both a valid format and a member lookup that succeeded for exactly this text.
        if (!StringUtils.isMobile(mobile) || mSimpleUserInfo == null) {
            showToast("请输入正确的手机号");
            return;
        }

        String inputValue = mTvEditMoney.getTextWithoutSpace();
        if (StringUtils.isEmpty(inputValue)) {
            showToast("请输入赠券数量");
            return;
        }

        final double amount;
        // Parsing throws for input such as "12.3.4". That case and non-positive values show the
        // same prompt.
        try {
            amount = Double.parseDouble(inputValue);
        } catch (NumberFormatException e) {
            showToast("请输入赠券数量");
            return;
        }
        if (amount <= 0) {
            showToast("请输入赠券数量");
            return;
        }

        // Example: with a balance of 12000, entering 15000 stops here, while 12000 passes.
        if (amount > mCardAmount) {
            showToast("赠券数量不能大于消费券量");
            return;
        }

        // The dialog is created once and reused. Its payment data and password listener are
        // replaced on every submit, so the callback sends the current mobile and amount.
        if (mPayDialog == null) {
            mPayDialog = new PartnerPayDialog(mContext);
        }
        mPayDialog.setPaymentData(mobile, mSimpleUserInfo.getNickName(), amount);
        mPayDialog.setPasswordListener(password -> {
            doPartnerCardCreate(mobile, amount, password);
        });
        mPayDialog.show();
    }

    /** 提交驻店消费券赠送 */
    private void doPartnerCardCreate(String mobile, double amount, String password) {
        // onComplete hides the loading dialog after both success and failure.
        showLoadingDialog("正在提交中...");
        getApiService().doPartnerCardCreate(mobile, amount, password)
                .enqueue(new ApiResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("赠券成功");
                        // On failure the pay dialog is not dismissed and stays open.
                        if (mPayDialog != null) {
                            mPayDialog.dismiss();
                        }
                        // Refetching updates mCardAmount, so the next submit is checked against
                        // the reduced balance.
                        getPartnerInfo(); // 更新消费券数量
                        resetInput();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Setting the mobile text to empty fires the text watcher, which runs getSimpleUserInfo on the
     * empty string.
     */
    private void resetInput() {
        mSimpleUserInfo = null;
        mTvEditMoney.setText("");
        mTvEditMobile.setText("");
        mTvEditMobile.requestFocus();
    }
}
