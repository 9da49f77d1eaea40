/*
 * Asks whether the user remembers their current login or payment password, with wording chosen by
 * the int "TYPE" extra, where 2 means login and 3 means payment. The title resource and the word
 * placed in the hint come from that type, and the stored mobile is masked with
 * StringUtils.hideMobile. The forget button passes the same type to PwdForgetActivity. The done
 * button opens LoginPwdUpdateActivity with type "old" for 2, PayCodeModifyActivity for 3, and does
 * nothing for other values.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.StringUtils;

public class PasswordReminderActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.reminder_hint)
    TextView tvHint;
    @BindView(R.id.reminder_forget)
    Button btnForget;
    @BindView(R.id.reminder_done)
    Button btnDone;
    @BindView(R.id.pwdreminder_ll)
    LinearLayout pwdreminderLl;


    /**
     * Set once in initView from the "TYPE" extra, -1 when the extra is missing, and read by both
     * click handlers.
     */
    private int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_reminder;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        type = getIntent().getIntExtra("TYPE", -1);
        // text goes into the hint sentence; hint is the string resource used for the title.
        String text = "";
        int hint = 0;
        switch (type) {
            case 2:
                text = "登录";
                hint = R.string.reset_login_pwd;
                break;
            case 3:
                text = "支付";
                hint = R.string.reset_pay_pwd;
                break;
            default:
                break;
        }
        tvTitle.setText(getResources().getString(hint));

        // The hint is written only when a mobile number is stored; otherwise the layout's text
        // stays.
        if (SharedPreferenceUtil.getMobile() != null) {
            String sb = "您是否记得账号"
                    + StringUtils.hideMobile(SharedPreferenceUtil.getMobile())
                    + "\n"
                    + "当前使用的"
                    + text
                    + "密码";
            tvHint.setText(sb);
        }

    }


    @OnClick(R.id.reminder_forget)
    public void forget() {
        // Forwards type unchanged so the forgot-password flow knows which password is meant.
        startActivity(new Intent(context, PwdForgetActivity.class).putExtra("TYPE", type));
    }

    @OnClick(R.id.reminder_done)
    public void done() {
        switch (type) {
            case 2:
                // This uses the lowercase "type" key with a string value, unlike the int "TYPE"
                // extra read above.
                startActivity(new Intent(context, LoginPwdUpdateActivity.class).putExtra("type", "old"));
                break;

            case 3:
                // No extra is passed, so PayCodeModifyActivity sees a null type and begins by
                // asking for the current payment password.
                startActivity(PayCodeModifyActivity.class);
                break;
            default:
                break;
        }
    }


}
