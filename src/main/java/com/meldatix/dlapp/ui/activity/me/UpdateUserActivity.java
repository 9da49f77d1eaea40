/*
 * First step of the mobile change flow: it shows the number cached under "userinfor", sends a
 * verification code to that number once a puzzle captcha is solved, and checks the code the user
 * types. sendCode() opens the captcha with this activity as its interactor, and the dialog calls
 * onCaptchaSuccess(), which calls getCode(). next() calls verifyCode(), which on server code 0
 * opens UpdateUserStep2Activity and finishes this one. The mobile field, set in initView(), is the
 * number both requests use, and timerUtil holds the resend countdown that startTimer() replaces.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.widget.dialog.PuzzleCaptchaDialog;
import com.meldatix.dlapp.interactor.CaptchaInteractor;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.TimerUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class UpdateUserActivity extends BaseActivity implements CaptchaInteractor {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.mobile_stop_1_mobile)
    TextView tvMobile;
    @BindView(R.id.mobile_stop_1_code)
    EditText etCode;
    @BindView(R.id.mobile_stop_1_send)
    TextView mobile_stop_1_send;
    @BindView(R.id.updatemobileone_ll)
    LinearLayout updatemobileoneLl;
    private UserEntity userEntity;
    private ApiService mApiService;
    private String mobile;
    private TimerUtil timerUtil;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_step_1;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.bind_id));
        // getAcache is read twice, once to test and once to parse. If nothing is cached, mobile
        // stays null and the label is set to null.
        if (getAcache("userinfor") != null) {
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            mobile = userEntity.data.userInfo.mobile;
        }
        tvMobile.setText(mobile);
    }

    @Override
    public void initData() {
        mApiService = RestClients.getClient();
    }

    @OnClick(R.id.mobile_stop_1_send)
    public void sendCode() {
        // The request is made only from onCaptchaSuccess(), which the dialog calls through the
        // interactor set here.
        PuzzleCaptchaDialog captchaDialog = new PuzzleCaptchaDialog(context);
        captchaDialog.setCaptchaInteractor(this);
        captchaDialog.show();
    }

    @OnClick(R.id.mobile_stop_1_next)
    public void next() {
        // Trimmed so that input of only spaces counts as empty and is rejected before any request
        // is made.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不得为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            // Same mobile and type values as the send request in onCaptchaSuccess(), plus the
            // typed code.
            map.put("type", "4");
            map.put("code", code);
            verifyCode(map);
        }
    }

    private void getCode(Map<String, String> map) {
        mApiService = RestClients.getClient();
        Call<BaseResponse<String>> call = mApiService.getCode(map);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                // There are three outcomes. HTTP success with code 0 starts the countdown. HTTP
                // success with another code shows the message ApiResultEnum gives for that code
                // and message. A non-success HTTP status is passed to isLogin().
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        showToast("验证码已发送到" + mobile + "，请注意查收");
                        startTimer();
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

    private void verifyCode(Map<String, String> map) {
        mApiService = RestClients.getClient();
        Call<BaseResponse> call = mApiService.verifyCode(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    // A rejected code calls onFinish on any countdown already started. Code 0
                    // instead moves to step two and finishes this screen, so back does not return
                    // to it.
                    if (result.getCode() != 0) {
                        showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                        if (timerUtil != null) {
                            timerUtil.onFinish();
                        }
                    } else {
                        startActivity(UpdateUserStep2Activity.class);
                        finish();
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });
    }

    private void startTimer() {
        // Any previous timer gets onFinish before the field is overwritten, because the new timer
        // replaces the only reference to it.
        if (timerUtil != null) {
            timerUtil.onFinish();
        }
        timerUtil = new TimerUtil(new TimerUtil.IsendProgress() {
            @Override
            public void sentProigress(String progress) {
                // Both callbacks skip view updates once the activity is finishing, for example
                // after verifyCode() has called finish(). While counting, the send control is
                // disabled so it cannot reopen the captcha.
                if (!isFinishing()) {
                    mobile_stop_1_send.setText(progress);
                    mobile_stop_1_send.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    mobile_stop_1_send.setText("重新发送");
                    mobile_stop_1_send.setEnabled(true);
                }
            }

        });
        timerUtil.start();
    }


    @Override
    public void onCaptchaSuccess() {
        // Called by the captcha dialog. It builds the send request from the cached mobile, the
        // same value initView() put on screen.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "4");
        getCode(map);
    }
}
