/*
 * Account and security screen that shows the stored mobile number in masked form and opens the
 * password screens. The login-password button starts PasswordReminderActivity with TYPE 2, and the
 * pay-password button starts PwdForgetActivity with TYPE 3; both are wired through ButterKnife
 * click bindings.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.StringUtils;

/**
 * 账号与安全
 */
public class AccountServiceActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.acc_sec_tel)
    TextView acc_sec_tel;
    @BindView(R.id.security_ll)
    LinearLayout securityLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_and_security;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        // The label is set only when a mobile is stored, and otherwise keeps its layout text;
        // hideMobile receives the stored value as it is.
        if (SharedPreferenceUtil.getMobile() != null) {
            acc_sec_tel.setText(StringUtils.hideMobile(SharedPreferenceUtil.getMobile()));
        }
        tvTitle.setText(getResources().getString(R.string.info_account_security));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.acc_sec_reset_login_pwd)
    public void resetLoginPwd(View view) {
        startActivity(new Intent(context, PasswordReminderActivity.class).putExtra("TYPE", 2));
    }

    @OnClick(R.id.acc_sec_reset_pay_pwd)
    public void resetPayCode(View view) {
        // The pay-password flow passes TYPE 3, whereas the login-password button passes 2, and it
        // opens a different activity.
        startActivity(new Intent(context, PwdForgetActivity.class).putExtra("TYPE", 3));
    }
}
