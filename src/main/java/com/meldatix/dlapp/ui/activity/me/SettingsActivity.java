/*
 * Settings menu screen. Each time it resumes, it rereads the cached user record to decide whether
 * identity verification is done and whether the referrer may still be changed. The single click
 * handler uses those two flags to either open the next screen or show a dialog. Entries without a
 * condition open their screens directly, and logout shows a confirmation dialog. Without a cached
 * record, the screen opens the login activity.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.QuitDialog;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.message.MessageBoxActivity;
import com.meldatix.dlapp.ui.activity.bank.BankListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.google.gson.Gson;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.setting_ll)
    LinearLayout settingLl;
    @BindView(R.id.settings_certification)
    LinearLayout settingsCertification;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    /**
     * True while the cached record has no real name, meaning verification is still needed; it
     * starts true until onResume reads the record.
     */
    private boolean isVerfy = true;
    private UserEntity userEntity;
    /**
     * A value of 1 lets the referrer screen open; it starts at 1 and is replaced by the cached
     * value in onResume.
     */
    private int modifySpreader = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getText(R.string.settings));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading in onResume instead of initView picks up a record that was updated while another
        // screen was on top.
        if (getAcache("userinfor") != null) {
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            // Only a null name counts as unverified; an empty string counts as verified.
            if (userEntity.data.realName.name == null) {
                tvVerify.setText("去认证");
                isVerfy = true;
            } else {
                isVerfy = false;
                tvVerify.setText("已认证");
            }
            modifySpreader = userEntity.data.userInfo.modifySpreader;
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.settings_info, R.id.settings_addr, R.id.settings_bank, R.id.settings_bind_phone,
            R.id.settings_about, R.id.settings_message,
            R.id.settings_certification, R.id.settings_logout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_certification:
                // Unverified users go to VerifyActivity; verified users get a dialog instead of a
                // second verification.
                if (isVerfy) {
                    startActivity(VerifyActivity.class);
                } else {
                    showdialog("您已经实名认证过了");
                }
                break;
            case R.id.settings_info:
                startActivity(ProfileActivity.class);
                break;
            case R.id.settings_addr:
                Bundle bundle = new Bundle();
                bundle.putInt("key", 1);
                startActivity(AddressesActivity.class, bundle);
                break;
            case R.id.settings_bank:
                // The bank list is the reverse case: it opens only after verification.
                if (!isVerfy) {
                    startActivity(BankListActivity.class);
                } else {
                    showdialog("您还没有实名认证呢");
                }
                break;
            case R.id.settings_bind_phone:  //只能绑定1次
                // Any value other than 1, e.g. 0, blocks the referrer screen and shows a dialog
                // instead.
                if (modifySpreader == 1) {
                    startActivity(SpreaderOperateActivity.class);
                } else {
                    showdialog("已经绑定过推荐人的暂时不能修改");
                }
                break;
            case R.id.settings_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.settings_message:
                startActivity(MessageBoxActivity.class);
                break;
            case R.id.settings_logout:
                QuitDialog dialog = new QuitDialog(context, "您确认要退出吗？");
                dialog.show();
                break;
        }
    }

}
