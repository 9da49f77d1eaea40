/*
 * Static wrappers for the account flow: sending and checking SMS codes, registering, checking
 * whether a mobile number is registered, and logging in. All but login go through NetTask. Login
 * first clears the stored access token, then uses NetLoginTask instead and returns LoginResult to
 * the callback.
 */
package com.meldatix.dlapp.network.api;

import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.CheckRegisterResult;
import com.meldatix.dlapp.entity.LoginResult;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.NetLoginTask;
import com.meldatix.dlapp.network.NetTask;
import com.meldatix.dlapp.network.Url;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import java.util.HashMap;

public class RegisterAPi {

    /**
     * 验证码验证
     * @param context
     * @param pramets
     * @param callback
     */
    public static void SMSverify(BaseActivity context, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        netTask.getData(1, Url.SEND_VERIFY, pramets, callback);
    }

    /**
     * 注册
     * @param context
     * @param pramets
     * @param callback
     */
    public static void register(BaseActivity context, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        netTask.getData(1, Url.REGISTER, pramets, callback);
    }

    /**
     * 短信发送
     * @param context
     * @param pramets
     * @param callback
     */
    public static void sendSMS(BaseActivity context, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        netTask.getData(1, Url.SEND_CODE, pramets, callback);
    }

    public static void login(BaseActivity context, HashMap<String, String> pramets, Callback<LoginResult> callback) {
        // Overwrites any saved access token with an empty string before the request. The header
        // interceptor skips empty tokens, so it does not attach a previous session's token to the
        // login call.
        SharedPreferenceUtil.saveAccessToken("");
        NetLoginTask<LoginResult> netTask = new NetLoginTask<>(LoginResult.class, context);
        netTask.getData(1, Url.LOGIN, pramets, callback);
    }

    public static void checkRegister(BaseActivity context, HashMap<String, String> pramets, Callback<CheckRegisterResult> callback) {
        NetTask<CheckRegisterResult> netTask = new NetTask<>(CheckRegisterResult.class, context);
        // Passes 0 as the first argument, unlike every other call in this class, which passes 1.
        netTask.getData(0, Url.FINDBYMOBILE, pramets, callback);
    }
}
