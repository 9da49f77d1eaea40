/*
 * Binds a mobile number to a login account after SMS verification. The get-code button checks the
 * number and opens a puzzle captcha. Solving it calls onCaptchaSuccess, which asks the server to
 * send a code and starts a countdown on the button. The submit button verifies the number and
 * code; on success it binds the number through the phone or WeChat endpoint chosen by the type
 * extra, stores the returned tokens and mobile, closes the login screens and loads the user's
 * information. The mobile field is shared state: each button sets it and the later callbacks read
 * it.
 */
package com.meldatix.dlapp.ui.activity.login;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.WxLoginEntivity;
import com.meldatix.dlapp.improve.widget.dialog.PuzzleCaptchaDialog;
import com.meldatix.dlapp.interactor.CaptchaInteractor;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.TimerUtil;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * @Description :手机绑定
 */
public class AssociatedMobileActivity extends BaseActivity implements CaptchaInteractor {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.et_checkcode)
    EditText etCheckcode;
    @BindView(R.id.btn_party_login)
    Button btnPartyLogin;
    /**
     * Replaced with a fresh client at the start of every request method.
     */
    private ApiService restclient;
    private String mobile;//手机号码
    private String code;//验证码
    private String type;//1是手机，否则是微信
    /**
     * Login credential from the intent, passed unchanged to whichever binding call runs.
     */
    private String oauth;
    /**
     * The current countdown. It is kept so that a new countdown or a verification response can end
     * it early.
     */
    private TimerUtil timerUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_associated_mobile;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(this.getWindow());
        commonHeadTitle.setText("绑定手机号");
        oauth = getIntent().getStringExtra("oauth");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_getcode)
    public void onViewClicked() {
        // Stored in the field because onCaptchaSuccess later sends the code to this value. Editing
        // the text after the captcha opens does not change the number used.
        mobile = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showdialog("请输入手机号");
        } else if (!Util.isMobile(mobile)) {
            showdialog("请输入正确的手机号");
        } else {
            // The code request waits for the captcha. This activity is the interactor, so solving
            // the puzzle calls onCaptchaSuccess.
            PuzzleCaptchaDialog captchaDialog = new PuzzleCaptchaDialog(context);
            captchaDialog.setCaptchaInteractor(this);
            captchaDialog.show();
        }
    }

    @OnClick(R.id.btn_party_login)
    public void done() {
        mobile = etUsername.getText().toString().trim();
        code = etCheckcode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showdialog("手机号不得为空");
        } else if (!Util.isMobile(mobile)) {
            showdialog("请输入合法的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showdialog("验证码不得为空");
        } else {
            Map<String, String> map = new HashMap<String, String>();

            map.put("mobile", mobile);
            // Verification always sends type 1, regardless of the type extra. That extra only
            // picks the binding endpoint after verification succeeds.
            map.put("type", "1");
            map.put("code", code);
            verifyCode(map);
        }
    }

    /**
     * 获取验证码
     *
     * @param params
     */
    private void getCode(Map<String, String> params) {
        restclient = RestClients.getClient();
        Call<BaseResponse<String>> call = restclient.getCode(params);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    // Code 0 means the server accepted the request, and only then does the
                    // countdown start. Otherwise the server's message is shown and the button
                    // stays usable.
                    if (result.getCode() == 0) {
                        showToast("验证码已发送到" + mobile + "，请注意查收");
                        startTimer();
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void verifyCode(Map<String, String> map) {
        restclient = RestClients.getClient();
        Call<BaseResponse> call = restclient.verifyCode(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                    if (response.isSuccess()) {
                        BaseResponse result = response.body();
                        // A nonzero code is turned into display text by ApiResultEnum from both
                        // the code and the server message.
                        if (result.getCode() != 0) {
                            showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                        } else {
                            if (type.equals("1")) {
                                //绑定
                                bindingMoble();
                            } else {
                                bindingWxMoble();
                            }
                        }

                        // Runs after any successful HTTP response, whether verification passed or
                        // not, so the get-code button is re-enabled and a new code can be
                        // requested.
                        if (timerUtil!=null) {
                            timerUtil.onFinish();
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

    /**
     * 验证码计时器
     */
    private void startTimer() {
        // Ending the old countdown first resets the button, so two timers never drive it at once.
        if (timerUtil != null) {
            timerUtil.onFinish();
        }
        timerUtil = new TimerUtil(new TimerUtil.IsendProgress() {
            @Override
            public void sentProigress(String count) {
                // Skipped while the activity is finishing, so ticks that arrive after the screen
                // closes do not touch its views.
                if (!isFinishing()) {
                    btnGetcode.setText(count);
                    // The button stays disabled for the whole countdown, which blocks a second
                    // code request until the countdown ends.
                    btnGetcode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    btnGetcode.setText("重新发送");
                    btnGetcode.setEnabled(true);
                }
            }
        });
        timerUtil.start();
    }

//    绑定手机号
    private void bindingMoble() {
        restclient = RestClients.getClient();
        Call<WxLoginEntivity> call = restclient.setBindMobile(mobile, oauth);
        call.enqueue(new Callback<WxLoginEntivity>() {
            @Override
            public void onResponse(Response<WxLoginEntivity> response) {
                if (response.isSuccess()) {
                    WxLoginEntivity saveUserInfoEntivity = response.body();
                    if (saveUserInfoEntivity.code == 0) {
                        // The access token is stored with the Bearer prefix already attached, and
                        // the refresh token as received.
                        SharedPreferenceUtil.saveAccessToken("Bearer " + saveUserInfoEntivity.data.accessToken);
                        SharedPreferenceUtil.saveRefreshToken(saveUserInfoEntivity.data.refreshToken);
                        SharedPreferenceUtil.saveMobile(mobile);
                        showToast("登录成功");
                        // Only LoginActivity is closed here; the WeChat path below also closes
                        // WXEntryActivity.
                        AppManager.getInstance().killActivity(LoginActivity.class);
                        getUserInformation(AssociatedMobileActivity.class);
                    } else {
                        showToast("绑定失败");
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

    private void bindingWxMoble() {
        restclient = RestClients.getClient();
        Call<WxLoginEntivity> call = restclient.setWxBindMobile(mobile, oauth);
        call.enqueue(new Callback<WxLoginEntivity>() {
            @Override
            public void onResponse(Response<WxLoginEntivity> response) {
                if (response.isSuccess()) {
                    WxLoginEntivity saveUserInfoEntivity = response.body();
                    if (saveUserInfoEntivity.code == 0) {
                        SharedPreferenceUtil.saveAccessToken("Bearer " + saveUserInfoEntivity.data.accessToken);
                        SharedPreferenceUtil.saveRefreshToken(saveUserInfoEntivity.data.refreshToken);
                        SharedPreferenceUtil.saveMobile(mobile);
                        showToast("登录成功");
                        // Both the WeChat entry screen and the login screen are closed before user
                        // information is loaded, so neither remains behind this one.
                        AppManager.getInstance().killActivity(WXEntryActivity.class);
                        AppManager.getInstance().killActivity(LoginActivity.class);
                        getUserInformation(AssociatedMobileActivity.class);
                    } else {
                        showToast("绑定失败");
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

    @Override
    public void onCaptchaSuccess() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", "1");
        getCode(params);
    }
}
