/*
 * Lets the user set a new login password. update, bound to the done button, validates the two
 * entries and then picks one of two paths from the "type" extra. With "new" it sends the stored
 * mobile number and the password to resetLoginPwd. Otherwise it asks for the old password in a
 * dialog and calls updateLoginPwd. Both requests run asynchronously through Retrofit. On business
 * code 0 they save the new password in preferences and close this activity and
 * PasswordReminderActivity. initView and initData must have set pwdtype, mobile and mApiService
 * before update runs.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

/**
 * @desc:重置登录密码
 */
public class LoginPwdUpdateActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.login_pwd)
    EditText etPwd;
    @BindView(R.id.login_repwd)
    EditText etRePwd;
    @BindView(R.id.login_pwd_done)
    Button btnDone;
    @BindView(R.id.loginpwd_ll)
    LinearLayout loginpwdLl;

    private ApiService mApiService;
    private String oldPwd;
    private String mobile;
    private String newPwd;
    /**
     * Read from the "type" intent extra; only the exact string "new" selects the reset path.
     */
    private String pwdtype;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd_reset;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        pwdtype = getIntent().getStringExtra("type");
        tvTitle.setText(this.getResources().getString(R.string.reset_login_pwd));
    }

    @Override
    public void initData() {
        mobile = SharedPreferenceUtil.getMobile();
        mApiService = RestClients.getClient();
    }

    @OnClick(R.id.login_pwd_done)
    public void update() {
        // Both entries are trimmed, so surrounding spaces neither count toward the length nor
        // break the match: " 123456 " passes as "123456".
        newPwd = etPwd.getText().toString().trim();
        String reNew = etRePwd.getText().toString().trim();

        // The checks run in order: empty, then length, then match. Example: "12345" in both fields
        // fails the length check. "123456" against "123457" passes length but fails the match,
        // which shows a toast instead of a dialog.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(reNew)) {
            showdialog("密码不得为空");
        } else if (newPwd.length() < 6) {
            showdialog("为了您的账户安全，密码长度不能小于6位");
        } else if (!newPwd.equals(reNew)) {
            showToast("密码请保持一致");
        } else {
            // The reset request carries the mobile number saved in preferences in place of the old
            // password.
            if (pwdtype.equals("new")) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("mobile", mobile);
                map.put("password", newPwd);
                resetLoginPwd(map);
            } else {
                showInputDialog();
            }
        }
    }
    /**
     * 弹出输入窗口
     */
    public void showInputDialog() {
        // The old password is not checked locally; it goes straight to the server together with
        // the newPwd stored by the last update call.
        new MaterialDialog.Builder(this)
                .content("为保障您的数据安全，修改密码前请填写原始密码。")
                .inputType(InputType.TYPE_TEXT_VARIATION_URI)
                .negativeText(R.string.cancel)
                .positiveText(R.string.done)
                .input(0, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // oldPwd is kept in a field, but the request uses it directly from here.
                        oldPwd = input.toString();
                        updateLoginPwd(oldPwd, newPwd);
                    }
                }).show();
    }

    /**
     * 重置登录密码
     *
     * @param map
     */
    private void resetLoginPwd(Map<String, String> map) {
        Call<BaseResponse> call = mApiService.resetLoginPwd(map);
        call.enqueue(new retrofit.Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                // isSuccess covers the HTTP status only; a 2xx reply can still carry a non-zero
                // business code, which is handled separately.
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    if (result.getCode() == 0) {
                        showToast("修改成功");
                        // Saves the trimmed text of etRePwd, which equals newPwd as long as the
                        // field has not been edited since validation.
                        SharedPreferenceUtil.savePassWord(etRePwd.getText().toString().trim());
                        // Closes this screen and PasswordReminderActivity, if either is open, so
                        // the user returns past the password flow.
                        AppManager.getInstance().killActivity(LoginPwdUpdateActivity.class);
                        AppManager.getInstance().killActivity(PasswordReminderActivity.class);
                    } else {
                        // ApiResultEnum turns the server code, with the server's message as
                        // fallback, into the text shown in the dialog.
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }
                } else {
                    // A non-2xx HTTP status is passed to isLogin in BaseActivity.
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Runs when no HTTP response arrived at all, for example when the connection
                // failed.
                showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 修改登录密码
     *
     * @param oldPwd
     * @param password
     */
    private void updateLoginPwd(String oldPwd, final String password) {
        // password is final so the callback can save exactly the value that was sent.
        Call<BaseResponse> call = mApiService.updateLoginPwd(oldPwd, password);
        call.enqueue(new retrofit.Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    if (result.getCode() == 0) {
                        showToast("修改成功");
                        SharedPreferenceUtil.savePassWord(password);
                        AppManager.getInstance().killActivity(LoginPwdUpdateActivity.class);
                        AppManager.getInstance().killActivity(PasswordReminderActivity.class);
                    } else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }
                } else {
                    // As in resetLoginPwd, a non-2xx status goes to isLogin.
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

}
