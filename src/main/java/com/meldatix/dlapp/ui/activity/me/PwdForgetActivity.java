/*
 * Resets a login or pay password after checking an SMS code sent to the stored mobile number. The
 * caller picks the kind through the TYPE extra. A puzzle captcha must pass before getCode asks the
 * server to send the code, and a successful send starts a countdown that keeps the resend button
 * disabled. Next sends the mobile, the type and the typed code to verifyCode. On code 0 it opens
 * the update screen for that type with type "new" and closes this one.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.improve.widget.dialog.PuzzleCaptchaDialog;
import com.meldatix.dlapp.interactor.CaptchaInteractor;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.TimerUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

public class PwdForgetActivity extends BaseActivity implements CaptchaInteractor {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.pwdforger_ll)
    LinearLayout pwdforgerLl;
    @BindView(R.id.forget_login_pwd_tel)
    TextView tvTel;
    @BindView(R.id.forget_login_pwd_et)
    EditText etCode;
    @BindView(R.id.forget_login_pwd_code)
    Button btnCode;
    @BindView(R.id.forget_login_pwd_next)
    Button btnNext;

    private ApiService mApiService;
    /**
     * 2 for the login password, 3 for the pay password, or -1 if the extra is absent. It is sent
     * to the server as text, e.g. 3 becomes "3".
     */
    private int type;
    private String mobile;
    private String code;
    /**
     * Holds the running countdown, so a new send can reach the previous timer before replacing it.
     */
    private TimerUtil timerUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd_forget;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        type = getIntent().getIntExtra("TYPE", -1);
        // Types other than 2 and 3 keep the layout's default title, but the flow still runs with
        // that type.
        switch (type) {
            case 2: {
                tvTitle.setText("重置登录密码");
                break;
            }
            case 3: {
                tvTitle.setText("重置支付密码");
                break;
            }
        }
    }

    @Override
    public void initData() {
        mobile = SharedPreferenceUtil.getMobile();
        tvTel.setText(mobile);
    }

    @OnClick(R.id.forget_login_pwd_code)
    public void sendCode() {
        // No SMS is requested here. The dialog calls onCaptchaSuccess on this activity once the
        // puzzle is solved.
        PuzzleCaptchaDialog captchaDialog = new PuzzleCaptchaDialog(context);
        captchaDialog.setCaptchaInteractor(this);
        captchaDialog.show();
    }

    @OnClick(R.id.forget_login_pwd_next)
    public void next() {

        // This local shadows the field of the same name, which stays unset. Only the trimmed input
        // is sent, so input made only of whitespace counts as empty.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不得为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("type",type + "");
            map.put("code",code);
            verifyCode(map);
        }
    }
    /**
     * 发送短信验证码
     */
    private void getCode(Map<String, String> map) {

        mApiService = RestClients.getClient();
        Call<BaseResponse<String>> call = mApiService.getCode(map);
        call.enqueue(new retrofit.Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {

                // The countdown starts only on code 0, so a rejected send leaves the button
                // enabled. An HTTP error shows nothing.
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        startTimer();
                        showToast("验证码已发送，请注意查收");
                    } else {
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 校验验证码是否正确
     */
    private void verifyCode(Map<String, String> map) {

        mApiService = RestClients.getClient();
        Call<BaseResponse> call = mApiService.verifyCode(map) ;
        call.enqueue(new retrofit.Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                // A non-2xx response shows nothing. A non-zero code shows the mapped server
                // message and keeps the user on this screen to retry.
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    if (result.getCode() != 0) {
                        showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    } else {
                        switch (type) {
                            case 2:
                                startActivity(new Intent(context,LoginPwdUpdateActivity.class).putExtra("type","new"));
                                break;
                            case 3:
                                startActivity(new Intent(context,PayCodeModifyActivity.class).putExtra("type","new"));
                                break;
                            default: break;
                        }
                        // Any code-0 result closes this screen, even for a type with no matching
                        // screen.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }
    /**
     * 倒计时
     */
    private void startTimer() {

        // Any older timer gets onFinish before its reference is replaced by the new one.
        if (timerUtil != null) {
            timerUtil.onFinish();
        }
        timerUtil = new TimerUtil(new TimerUtil.IsendProgress() {
            @Override
            public void sentProigress(String progress) {
                // Both callbacks check isFinishing, so a tick that arrives after the activity
                // starts closing does not touch the button.
                if (!isFinishing()) {
                    btnCode.setText(progress);
                    btnCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    btnCode.setText("重新发送");
                    btnCode.setEnabled(true);
                }
            }
        });
        timerUtil.start();
    }
    @Override
    public void onCaptchaSuccess() {
        // Builds the same mobile and type pair that verification uses, without a code, for the
        // send request.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type + "");
        getCode(map);
    }
}
