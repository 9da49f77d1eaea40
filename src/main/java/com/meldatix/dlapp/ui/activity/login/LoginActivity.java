/*
 * Drives the login screen, which offers three routes to a session: phone number and password,
 * Alipay authorization, and a WeChat launch through OpenBuilder. The password path calls
 * RegisterAPi twice. The first call checks that the mobile number is registered, and only then
 * does the second log in, storing the returned tokens through SharedPreferenceUtil. The Alipay
 * path fetches an authorization string from the server, runs AuthTask on a worker thread, hands
 * the result to mHandler on the main thread, and trades the auth code for tokens in
 * setSaveUserInfo. Clicks on the bound views all arrive through myclick.
 */
package com.meldatix.dlapp.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.LoginDialog;
import com.meldatix.dlapp.entity.CheckRegisterResult;
import com.meldatix.dlapp.entity.LoginResult;
import com.meldatix.dlapp.entity.WxLoginEntivity;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.api.RegisterAPi;
import com.meldatix.dlapp.ui.activity.me.PwdForgetActivity;
import com.meldatix.dlapp.util.FitStateUI;
import com.meldatix.dlapp.util.OpenBuilder;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.JSONFormat;
import com.meldatix.dlapp.utils.alipay.AuthResult;
import com.meldatix.dlapp.widget.SimplexToast;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * LoginActivity_ViewBinding, and its unbind sets them back to null.
     */
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.tv_zhifubao)
    ImageView tvZhifubao;
    /**
     * Reassigned from RestClients.getClient() at the start of each Alipay request rather than kept
     * from one request to the next.
     */
    private ApiService restclient;
    /**
     * Message code that links the worker thread started in getAliLogin to the case in mHandler
     * that reads the Alipay result.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // On success, the auth code and the Alipay open id go to setSaveUserInfo,
                        // which exchanges them for app tokens.
                        setSaveUserInfo(authResult.getAuthCode(), authResult.getAlipayOpenId());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        // Applies the immersive status bar mode as a side effect of supplying the layout id.
        FitStateUI.setImmersionStateMode(this);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        commonHeadTitle.setText("登录");
    }

    @Override
    public void initData() {

    }

    private void WXLogin() {
        // Starts the WeChat login through OpenBuilder. If the launch fails, the only result is a
        // toast saying the app is not installed.
        OpenBuilder.with(this).useWechat("YOUR_WECHAT_APP_ID").login(new OpenBuilder.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                showToast("抱歉,您未安装该应用,不能登录...");
            }
        });
    }

    /**
     * One handler serves all seven bound click targets, and the binding class routes each of them
     * here by the clicked view's id.
     */
    @OnClick({R.id.imageview_back, R.id.forget_pwd, R.id.back, R.id.tv_register, R.id.button, R.id.weixin, R.id.tv_zhifubao})
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.weixin:
                //...微信登录
                WXLogin();
                break;
            case R.id.forget_pwd:
                //...忘记密码
                if (username.getText().toString().trim().length() <= 0) {
                    showdialog("请输入要找回密码的账号");
                    break;
                }
                if (!Util.isMobile(username.getText().toString().trim())) {
                    showdialog("请输入正确的手机号");
                    break;
                }
                // The number is saved to shared preferences rather than passed in the intent, and
                // only the TYPE extra travels with it.
                SharedPreferenceUtil.saveMobile(username.getText().toString().trim());
                startActivity(new Intent(context, PwdForgetActivity.class).putExtra("TYPE", 2));
                break;
            case R.id.tv_register:
                //注册
                startActivity(new Intent(context, RegisterActivity.class).putExtra("type", "0"));
                break;
            case R.id.button:
                //登录
                sendSMS();
                break;
            case R.id.tv_zhifubao:
                getAliLogin();

                break;
        }
    }

    /**
     * Checks the number locally first, then asks the server whether it is registered. Only a
     * registered number leads to the password login request. For example, an unregistered number
     * comes back with data 0, shows a toast, and no password is sent. A network failure at either
     * step shows the same toast.
     */
    private void sendSMS() {
        if (Util.isMobile(username.getText().toString().trim())) {
            //验证手机号  1.验证手机号是否注册   2.验证密码是否正确   3，登录
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", username.getText().toString().trim());
            RegisterAPi.checkRegister(this, params, new com.meldatix.dlapp.network.Callback<CheckRegisterResult>() {
                @Override
                public void onSuccess(CheckRegisterResult baseEntity) {
                    if (baseEntity.data == 0) {
                        showToast("该手机号暂未注册,请前往注册");
                    } else {
                        //登录
                        HashMap<String, String> params = new HashMap<>();
                        params.put("username", username.getText().toString().trim());
                        params.put("password", password.getText().toString().trim());
                        params.put("grant_type", "password");
                        RegisterAPi.login(LoginActivity.this, params, new com.meldatix.dlapp.network.Callback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult baseEntity) {
                                // Code 0 means success. Any other code becomes dialog text built
                                // by ApiResultEnum from the code and the server message.
                                if (baseEntity.code == 0) {
                                    // Earlier stored values are cleared before the new session is
                                    // written, so they cannot mix with the new tokens.
                                    SharedPreferenceUtil.cleanExceptIsFirst();
                                    // The access token is stored with the Bearer scheme prefix
                                    // already attached, while the refresh token is stored as is.
                                    SharedPreferenceUtil.saveAccessToken("Bearer " + baseEntity.data.accessToken);
                                    SharedPreferenceUtil.saveRefreshToken(baseEntity.data.refreshToken);
                                    SharedPreferenceUtil.saveMobile(username.getText().toString().trim());
                                    SharedPreferenceUtil.savePassWord(password.getText().toString().trim());
                                    //登录完成需要自动获取用户信息方法
                                    getUserInformation(LoginActivity.class);
                                } else {
                                    showdialog(ApiResultEnum.valueOfCodeMessage(baseEntity.code, baseEntity.message));

                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                showToast("请检查网络");
                            }
                        });
                    }
                }

                @Override
                public void onFail(String msg) {
                    showToast("请检查网络");
                }
            });
        } else {
            showToast("请输入正确的手机号");
        }
    }

    /*
    * 获取支付宝授权参数
    * */
    private void getAliLogin() {
        // Asks the server for the Alipay authorization string. The response body is read as JSON
        // by hand into a map rather than parsed into an entity.
        restclient = RestClients.getClient();
        Call<ResponseBody> call = restclient.getALiLogin();
        call.enqueue(new retrofit.Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (response.isSuccess()) {
                    Map<String, Object> map = null;
                    try {
                        map = JSONFormat.jsonToMap(response.body().string());
                        if (map != null) {
                            // Only code 0 goes on to the Alipay flow. Any other code, a null map,
                            // or an IOException while reading the body ends here without a message
                            // to the user.
                            int code = (int) map.get("code");
                            if (code == 0) {
                                final String message = (String) map.get("message");
                                Runnable authRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // authV2 returns the result map only after the Alipay flow
                                        // ends, so it runs on this new thread. The map is posted
                                        // to mHandler under SDK_AUTH_FLAG instead of touching the
                                        // UI here.
                                        AuthTask authTask = new AuthTask(LoginActivity.this);
                                        Map<String, String> result = authTask.authV2(message, true);
                                        Message msg = new Message();
                                        msg.what = SDK_AUTH_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread authThread = new Thread(authRunnable);
                                authThread.start();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success HTTP status is passed with its code to the inherited isLogin.
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("请检查网络");
            }
        });
    }

    /**
     * Trades the Alipay auth code and user id for app tokens. Code 0 stores both tokens, closes
     * this screen through AppManager and opens MainActivity. Code 1001 instead shows a LoginDialog
     * built from the returned oAuthId. Any other code shows the message that ApiResultEnum maps
     * from it.
     */
    private void setSaveUserInfo(String code, String userId) {
        restclient = RestClients.getClient();
        Call<WxLoginEntivity> call = restclient.setSaveUserInfo(code, userId);
        call.enqueue(new retrofit.Callback<WxLoginEntivity>() {
            @Override
            public void onResponse(Response<WxLoginEntivity> response) {
                if (response.isSuccess()) {
                    WxLoginEntivity wxLoginEntivity = response.body();
                    if (wxLoginEntivity.code == 0) {
                        SharedPreferenceUtil.saveAccessToken("Bearer " + wxLoginEntivity.data.accessToken);
                        SharedPreferenceUtil.saveRefreshToken(wxLoginEntivity.data.refreshToken);
                        SimplexToast.show(context, "登录成功");
                        AppManager.getInstance().killActivity(LoginActivity.class);
                        startActivity(new Intent(context, MainActivity.class));
                    } else if (wxLoginEntivity.code == 1001) {
                        // Concatenating with "" turns oAuthId into a String, whatever its declared
                        // type.
                        LoginDialog loginDialog = new LoginDialog(context, "" + wxLoginEntivity.data.oAuthId, "1");
                        loginDialog.show();
                    } else {
                        SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(wxLoginEntivity.code, wxLoginEntivity.message));
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                SimplexToast.show(context, "请检查网络");
            }
        });
    }

    //点击安卓返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event still goes on to super, as all other
        // keys do.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the click handler, and the view fields stay null until
        // this line runs.
        ButterKnife.bind(this);
    }

}
