/*
 * Second step of the mobile change flow: the user enters a new number, passes a puzzle captcha to
 * get a code sent to it, then submits the code to bind that number. A single handler, next(View),
 * serves both the send and next buttons by view id. Send validates the number and stores it in
 * mobile before opening the captcha, and onCaptchaSuccess() then calls getCode(). Next calls
 * verifyCode(), which on server code 0 calls update(). update() on code 0 saves the number, opens
 * UpdateUser3Activity and finishes. Each request fetches its ApiService from
 * RestClients.getClient() and runs asynchronously.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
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
import com.meldatix.dlapp.util.Util;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class UpdateUserStep2Activity extends BaseActivity implements CaptchaInteractor {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.mobile_stop_2_send)
    TextView mobile_stop_2_send;
    @BindView(R.id.mobile_stop_2_mobile)
    EditText mobile_stop_2_mobile;
    @BindView(R.id.mobile_stop_2_code)
    EditText etMobile;
    @BindView(R.id.updatemobiletwo_ll)
    LinearLayout updatemobiletwoLl;

    /**
     * Starts empty and is set on each send tap with a valid number. If send is never tapped, next() verifies against
     * "".
     */
    private String mobile = "";

    /**
     * Resend countdown. startTimer() replaces it on each successful send, and it is given onFinish
     * when verification is rejected.
     */
    private TimerUtil timerUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_step_2;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.bind_new));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.mobile_stop_2_next, R.id.mobile_stop_2_send})
    public void next(View view) {
        switch (view.getId()) {
            case R.id.mobile_stop_2_next:
                // etMobile is bound to the code field, not the number field, so this reads the
                // typed code.
                String code = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不得为空");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // Uses the number saved at the last valid send tap, not the current text of
                    // the number field, so editing the field afterwards does not change what is
                    // verified.
                    map.put("mobile", mobile);
                    map.put("type", "4");
                    map.put("code", code);
                    verifyCode(map);
                }
                break;
            case R.id.mobile_stop_2_send:
                // mobile is assigned only after validation, so an invalid entry does not replace it.
                String input = mobile_stop_2_mobile.getText().toString().trim();
                if (Util.isMobile(input)) {
                    mobile = input;
                    PuzzleCaptchaDialog captchaDialog = new PuzzleCaptchaDialog(context);
                    captchaDialog.setCaptchaInteractor(this);
                    captchaDialog.show();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * Failures show the server message or the throwable's message directly. A non-success HTTP
     * status falls through with no toast.
     */
    private void getCode(Map<String, String> map) {
        ApiService apiService = RestClients.getClient();
        Call<BaseResponse<String>> call = apiService.getCode(map);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        showToast("验证码已发送到" + mobile + "，请注意查收" + result.getData());
                        startTimer();
                    } else {
                        showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast(t.getMessage());
            }
        });
    }

    private void verifyCode(Map<String, String> map) {
        ApiService apiService = RestClients.getClient();
        Call<BaseResponse> call = apiService.verifyCode(map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    // A rejected code shows the server message and calls onFinish on any
                    // countdown. Code 0 passes the stored mobile to update() rather than finishing
                    // here.
                    if (result.getCode() != 0) {
                        showToast(result.getMessage());
                        if (timerUtil != null) {
                            timerUtil.onFinish();
                        }
                    } else {
                        update(mobile);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

                // Network failure is reported with its raw message.
                showToast(t.getMessage());
            }
        });
    }

    private void startTimer() {
        // The old timer gets onFinish before this field takes the only reference to the new one.
        if (timerUtil != null) {
            timerUtil.onFinish();
        }
        timerUtil = new TimerUtil(new TimerUtil.IsendProgress() {
            @Override
            public void sentProigress(String progress) {
                // These guards keep the countdown from updating the send control once finish() has
                // been called after a successful update.
                if (!isFinishing()) {
                    mobile_stop_2_send.setText(progress);
                    mobile_stop_2_send.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    mobile_stop_2_send.setText("重新发送");
                    mobile_stop_2_send.setEnabled(true);
                }
            }

        });
        timerUtil.start();
    }

    /**
     * The parameter shadows the field and is what the callback captures, so the saved number is
     * the one that was verified.
     */
    private void update(final String mobile) {
        ApiService apiService = RestClients.getClient();
        Call<BaseResponse> call = apiService.updateUser(mobile);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    if (result.getCode() == 0) {
                        // The new number is stored locally only after the server reports code 0.
                        // On any other code the old number stays and the message is shown.
                        SharedPreferenceUtil.saveMobile(mobile);
                        startActivity(UpdateUser3Activity.class);
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast(t.getMessage());
            }
        });
    }

    @Override
    public void onCaptchaSuccess() {
        // The code is requested for the number field's current trimmed text, read here rather than
        // from mobile.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile_stop_2_mobile.getText().toString().trim());
        map.put("type", "4");
        getCode(map);
    }
}
