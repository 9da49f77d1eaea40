/*
 * Runs phone-number registration: a puzzle captcha must pass before an SMS code is requested, and
 * the register button verifies that code, creates the account, then logs in automatically. The
 * get-code button opens PuzzleCaptchaDialog, whose onCaptchaSuccess calls sendSMS, which sends the
 * code only for an unregistered number and starts the resend countdown. Registration chains
 * SMSverify, register and login requests, each started from the previous request's onSuccess
 * callback. The fields pwd, timerUtil and successDialog carry state between these asynchronous
 * steps, so pwd must be set before Login runs.
 */
package com.meldatix.dlapp.ui.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.CheckRegisterResult;
import com.meldatix.dlapp.entity.LoginResult;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.widget.dialog.PuzzleCaptchaDialog;
import com.meldatix.dlapp.interactor.CaptchaInteractor;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.RegisterAPi;
import com.meldatix.dlapp.util.FitStateUI;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.TimerUtil;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.HashMap;

/**
 * 备注：注册界面
 */

public class RegisterActivity extends BaseActivity implements CaptchaInteractor {


    @BindView(R.id.btn_getcode)
    TextView btnGetcode;
    @BindView(R.id.username)
    EditText etUsername;
    @BindView(R.id.et_checkcode)
    EditText etcheckcode;
    @BindView(R.id.et_invite_code)
    EditText etinvitecode;
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.register)
    Button register;//注册
    /**
     * Intent extra that picks where the prefilled referrer number comes from: "1" means the
     * intent's "mobile" extra, anything else means the stored "ldd_mobile" value.
     */
    private String type;
    private ApiService restclient;
    /**
     * Countdown behind the get-code button; startTimer replaces it, and a successful registration
     * finishes it so the button is restored.
     */
    private TimerUtil timerUtil;
    /**
     * Created only by showDialog; the delayed runnable started after registration reads it, so
     * showDialog must run first.
     */
    private Dialog successDialog;
    /**
     * Assigned only after registration succeeds; Login sends it and then saves it.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // The immersive status-bar mode is applied here, before the layout id is returned.
        FitStateUI.setImmersionStateMode(this);
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        commonHeadTitle.setText("注册");
        type = getIntent().getStringExtra("type");
        String phone;
        if (type.equals("1")){
            phone = getIntent().getStringExtra("mobile");
        }else{
            phone = AppOperator.getInstance().getString("ldd_mobile", "");
        }

        // A number that passes StringUtils.isMobile is written into the invite-code field and
        // locked, so register sends it as spreadMobile; otherwise the field stays editable.
        if (StringUtils.isMobile(phone)){
            etinvitecode.setText(phone);
            etinvitecode.setEnabled(false);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.btn_getcode, R.id.register})
    public void mclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back closes this screen through AppManager.
                AppManager.getInstance().killActivity(RegisterActivity.class);

                break;
            case R.id.btn_getcode:
                showCapthaDialog();
                break;
            case R.id.register:
                register();
                break;
        }
    }





    /**
     * Validates the phone and code, then verifies the SMS code; only that request's onSuccess
     * starts the account request, so an unverified code never reaches register.
     */
    private void register() {
        if (Util.isMobile(etUsername.getText().toString().trim())) {

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", etUsername.getText().toString().trim());
            // Type "1" matches the type that sendSMS uses when requesting the code.
            hashMap.put("type", "1");
            if (etcheckcode.getText().toString().trim().length() < 1) {
                showToast("请输入验证码");
            } else {
                hashMap.put("code", etcheckcode.getText().toString().trim());
                RegisterAPi.SMSverify(this, hashMap, new Callback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // This map shadows the outer one, so the register request carries only the
                        // mobile and, when entered, the referrer number, not the SMS code.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("mobile", etUsername.getText().toString().trim());
                        if (etinvitecode.getText().toString().trim().length() > 0) {
                            hashMap.put("spreadMobile", etinvitecode.getText().toString().trim());
                        }
                        RegisterAPi.register(mBasicActivity, hashMap, new Callback<BaseEntity>() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                // The result is set before the code check, so it is 1 whenever the
                                // request callback succeeds, even for a non-zero code.
                                setResult(1);
                                if (baseEntity.code == 0) {
                                    if (timerUtil != null){
                                        timerUtil.onFinish();
                                    }
                                    // Clearing the stored number means a later initView with a
                                    // type other than "1" has no saved referrer to prefill.
                                    AppOperator.getInstance().putString("ldd_mobile", "");
                                    //保存手机号
                                    SharedPreferenceUtil.saveMobile(etUsername.getText().toString().trim());
                                    // The password is taken from characters 5 to 10 of the phone
                                    // text; for "13812345678" this gives "345678".
                                    pwd =  etUsername.getText().toString().substring(5, 11);
                                    showDialog();
                                    // The success dialog stays up for 3000 ms; it is then
                                    // dismissed if still showing and Login runs with the pwd just
                                    // set.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (successDialog.isShowing()){
                                                successDialog.dismiss();
                                            }
                                            Login();
                                        }
                                    }, 3000);
                                }
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });





            }


        } else showToast("请输入正确的手机号");
    }
    /**
     * 显示滑动拼图验证
     */
    private void showCapthaDialog() {
        // The captcha is shown only for a valid phone, so sendSMS is reached with a number already
        // checked once.
        String phone = etUsername.getText().toString().trim();
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入正确的手机号");
            return;
        }

        PuzzleCaptchaDialog captchaDialog = new PuzzleCaptchaDialog(context);
        // This activity is registered as the interactor, so a solved puzzle calls onCaptchaSuccess
        // here.
        captchaDialog.setCaptchaInteractor(this);
        captchaDialog.show();
    }

    /**
     * Logs in with the password grant, using the mobile saved by register rather than the field
     * text, together with pwd.
     */
    public void Login() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", SharedPreferenceUtil.getMobile());
        hashMap.put("password", pwd);
        hashMap.put("grant_type", "password");

        RegisterAPi.login(this, hashMap, new Callback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult baseEntity) {
                if (baseEntity.code==0){
                    // The access token is stored with a "Bearer " prefix, and the refresh token is
                    // stored unchanged.
                    SharedPreferenceUtil.saveAccessToken("Bearer " + baseEntity.data.accessToken);
                    SharedPreferenceUtil.saveRefreshToken(baseEntity.data.refreshToken);
                    SharedPreferenceUtil.savePassWord(pwd);
                    getUserInformation(null);
                    // After the user information is requested, every other activity apart from
                    // MainActivity is closed.
                    AppManager.getInstance().killOtherActivity(context, MainActivity.class);
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Checks whether the number is already registered before sending, and sends the code only when
     * the check returns 0.
     */
    private void sendSMS() {
        if (Util.isMobile(etUsername.getText().toString().trim())) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("mobile", etUsername.getText().toString().trim());
            RegisterAPi.checkRegister(this, hashMap, new Callback<CheckRegisterResult>() {
                @Override
                public void onSuccess(CheckRegisterResult baseEntity) {
                    //0未注册1已注册

                    if (baseEntity.data==0){
                        // The countdown starts before the send request, so the button is locked
                        // even if sending then fails.
                        startTimer();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("mobile", etUsername.getText().toString().trim());
                        hashMap.put("type", "1");
                        // mBasicActivity is passed because inside the anonymous callback this
                        // refers to the callback.
                        RegisterAPi.sendSMS(mBasicActivity, hashMap, new Callback<BaseEntity>() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                showToast("验证码发送成功,请注意查看");
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });

                    }else showToast("该手机号已注册, 请登录");

                }

                @Override
                public void onFail(String msg) {

                }
            });


        } else showToast("请输入正确的手机号");
    }
    /**
     * Finishes any running countdown first, so two timers never drive the button at once.
     */
    private void startTimer() {
        if (timerUtil != null){
            timerUtil.onFinish();
        }
        timerUtil = new TimerUtil(new TimerUtil.IsendProgress() {
            @Override
            public void sentProigress(String num) {
                // Both callbacks skip view updates once the activity is finishing.
                if(!isFinishing()){
                    btnGetcode.setText(num);
                    btnGetcode.setEnabled(false);
                }

            }

            @Override
            public void onFinish() {
                if(!isFinishing()){
                    btnGetcode.setText("重新发送");
                    btnGetcode.setEnabled(true);
                }

            }
        });
        timerUtil.start();
    }
    private void showDialog() {
        // A full-screen success dialog in the BottomDialog style, centred and not cancelable by an
        // outside touch.
        successDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_register, null);
        successDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view is sized to the display's full width and height in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);
        successDialog.getWindow().setGravity(Gravity.CENTER);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.show();
    }

    /**
     * Called by PuzzleCaptchaDialog once the puzzle is solved; requesting the SMS is the captcha's
     * only effect.
     */
    @Override
    public void onCaptchaSuccess() {
        sendSMS();
    }
}
