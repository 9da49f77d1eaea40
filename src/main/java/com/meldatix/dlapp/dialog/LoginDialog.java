/*
 * Binds a phone number to a login identified by the oauth string, in a dialog with a number field,
 * a code field and two buttons. Asking for a code first validates the number and shows a puzzle
 * captcha; only its onCaptchaSuccess callback requests the SMS code and starts a countdown on the
 * code button. Confirming validates both fields and verifies the code, then binds through one of
 * two endpoints chosen by type. A successful bind stores the returned tokens and the number,
 * closes activities, fetches the user profile into the cache and closes the given activity. The
 * mobile field is the state shared between the click handlers and these later callbacks.
 */
package com.meldatix.dlapp.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.WxLoginEntivity;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.widget.dialog.PuzzleCaptchaDialog;
import com.meldatix.dlapp.interactor.CaptchaInteractor;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.login.AssociatedMobileActivity;
import com.meldatix.dlapp.ui.activity.login.EmptyToDialogActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.TimerUtil;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.wxapi.WXEntryActivity;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

public class LoginDialog extends Dialog implements View.OnClickListener , CaptchaInteractor {
    private ACache cache;
    private Context mContext;
    private TimerUtil timerUtil;
    private ImageView imgDel;
    private Button btnSure;
    private TextView btnGetCode;
    private EditText etPhoneNum;
    private EditText etCode;
    /**
     * mobile holds the number as last read by a button click, and the captcha and bind callbacks
     * use that value rather than re-reading the field; type must be non-null, because verifyCode
     * calls type.equals.
     */
    private String mobile, code,oauth,type;

    public LoginDialog(Context context,String oauth,String type) {
        super(context, R.style.ShareDialog);
        mContext=context;
        this.oauth=oauth;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        initView();
    }

    private void initView() {
        imgDel=findViewById(R.id.img_del);
        btnSure=findViewById(R.id.btn_sure);
        btnGetCode=findViewById(R.id.btn_get_code);
        etPhoneNum=findViewById(R.id.et_phone_num);
        etCode=findViewById(R.id.et_code);
        btnSure.setOnClickListener(this);
        imgDel.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        // The cache is created here, so setAcache and getUserInformation depend on onCreate having
        // run.
        cache=ACache.get(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closing also finishes the two activities that host this flow, not just the dialog.
            case R.id.img_del:
                this.dismiss();
                AppManager.getInstance().killActivity(WXEntryActivity.class);
                AppManager.getInstance().killActivity(EmptyToDialogActivity.class);
                break;
            case R.id.btn_get_code:
                mobile = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showDialog("请输入手机号");
                    return;
                } else if (!Util.isMobile(mobile)) {
                    showDialog("请输入正确的手机号");
                    return;
                }
                // The SMS code is not requested here; this dialog passes itself as the
                // CaptchaInteractor, and getCode runs only from onCaptchaSuccess.
                PuzzleCaptchaDialog captchaDialog = new PuzzleCaptchaDialog(mContext);
                captchaDialog.setCaptchaInteractor(this);
                captchaDialog.show();
                break;
            case R.id.btn_sure:
                mobile = etPhoneNum.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showDialog("手机号不得为空");
                    return;
                } else if (!Util.isMobile(mobile)) {
                    showDialog("请输入合法的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showDialog("验证码不得为空");
                    return;
                }
                // This "1" is the code purpose sent to the server and is separate from the type
                // field that picks the binding endpoint.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("type", "1");
                map.put("code", code);
                verifyCode(map);
                break;
        }
    }



    /**
     * Calls onFinish on any previous timer before replacing it, so a new countdown starts from a
     * single fresh timer on the code button.
     */
    private void startTimer() {
        if (null != timerUtil) {
            timerUtil.onFinish();
        }
        timerUtil = new TimerUtil(new TimerUtil.IsendProgress() {
            @Override
            public void sentProigress(String progress) {
                // Button changes are skipped once the host activity is finishing; this relies on
                // mContext resolving to an Activity through findActivity.
                if (!findActivity(mContext).isFinishing()) {
               btnGetCode.setText(progress);
                    btnGetCode.setEnabled(false);
                }

            }

            @Override
            public void onFinish() {
                if (!findActivity(mContext).isFinishing()) {
               btnGetCode.setText("重新发送");
                    btnGetCode.setEnabled(true);
                }


            }
        });
        timerUtil.start();
    }


    /**
     * On code 0 a type of "1" goes to bindingMoble and any other type to bindingWxMoble; a
     * non-zero code only shows the mapped message.
     */
    private void verifyCode(Map<String, String> map) {
        RestClients.getClient().verifyCode(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Response<BaseResponse> response) {
                if (response.isSuccess()) {
                    BaseResponse result = response.body();
                    if (result.getCode() != 0) {
                        ToastUtils.showShort(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }else {
                        if(type.equals("1")){
                           bindingMoble();
                        }else {
                            bindingWxMoble();
                        }
                    }

                    // The countdown is ended on every successful HTTP response, whether or not the
                    // code was accepted, so the code button becomes usable again.
                    if (timerUtil != null) {
                       timerUtil.onFinish();
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }




    /*微信绑定手机*/
    private void bindingWxMoble() {
        RestClients.getClient().setWxBindMobile(mobile,oauth).enqueue(new Callback<WxLoginEntivity>() {
            @Override
            public void onResponse(Response<WxLoginEntivity> response) {
                if (response.isSuccess()) {
                    WxLoginEntivity saveUserInfoEntivity = response.body();
                    if (saveUserInfoEntivity.code == 0) {
                        // The token is stored with a "Bearer " prefix, so an accessToken of "abc"
                        // is saved as "Bearer abc".
                        SharedPreferenceUtil.saveAccessToken(
                                "Bearer " +  saveUserInfoEntivity.data.accessToken);
                        SharedPreferenceUtil.saveRefreshToken(saveUserInfoEntivity.data.refreshToken);
                        SharedPreferenceUtil.saveMobile(mobile);
                        ToastUtils.showShort("登录成功");

                        // Unlike bindingMoble, this path also finishes WXEntryActivity before the
                        // login screen.
                        AppManager.getInstance().killActivity(WXEntryActivity.class);
                        AppManager.getInstance().killActivity(LoginActivity.class);
                        getUserInformation(AssociatedMobileActivity.class);

                    } else {
                        ToastUtils.showShort("绑定失败");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }


   private void getCode(Map<String, String> map) {
        RestClients.getClient().getCode(map).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        // The countdown starts only after the server accepts the request, so a
                        // refused number leaves the button enabled.
                        ToastUtils.showShort("验证码已发送到" + mobile + "，请注意查收");
                        startTimer();
                    } else {
                        ToastUtils.showShort(result.getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort("网络异常，验证码发送失败");
            }
        });
    }


       /**
        * Same handling as bindingWxMoble, but uses setBindMobile and leaves WXEntryActivity open.
        */
       private void bindingMoble() {
        RestClients.getClient().setBindMobile(mobile,oauth).enqueue(new Callback<WxLoginEntivity>() {
            @Override
            public void onResponse(Response<WxLoginEntivity> response) {
                if (response.isSuccess()) {
                    WxLoginEntivity saveUserInfoEntivity = response.body();
                    if (saveUserInfoEntivity.code == 0) {
                        SharedPreferenceUtil.saveAccessToken(
                                "Bearer " +  saveUserInfoEntivity.data.accessToken);
                        SharedPreferenceUtil.saveRefreshToken(saveUserInfoEntivity.data.refreshToken);
                        SharedPreferenceUtil.saveMobile(mobile);
                        ToastUtils.showShort("登录成功");
                        AppManager.getInstance().killActivity(LoginActivity.class);
                        getUserInformation(AssociatedMobileActivity.class);
                    } else {
                        ToastUtils.showShort("绑定失败");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }


    /**
     * Reads the raw profile JSON, caches it under "userinfor", hands it to AccountHelper and only
     * then finishes cls; if reading the body throws, cls stays open.
     */
    public void getUserInformation(final Class<?> cls){
        RestClients.getClient().setUserInfo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if(response.isSuccess()){
                    try {
                        String jsonData=response.body().string();
                        setAcache("userinfor",jsonData);
                        AccountHelper.getInstance().getUserDetail(jsonData, true);
                        AppManager.getInstance().killActivity(cls);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

  /**
   * Writes through the cache created in initView.
   */
  public  void setAcache(String key,String valuse){
        cache.put(key,valuse);
    }

    /**
     * Shows a blocking alert whose single button only closes it; nothing is shown when mContext is
     * null.
     */
    public void showDialog(String mess) {
        if(mContext!=null){
            new AlertDialog.Builder(mContext).setTitle("系统提示").setMessage(mess)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }

    }

    @Override
    public void onCaptchaSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "1");
        getCode(map);
    }

    @Nullable
    public static Activity findActivity(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity)context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper)context;
            activity =   findActivity(contextWrapper.getBaseContext());
        }

        return activity;
    }
}
