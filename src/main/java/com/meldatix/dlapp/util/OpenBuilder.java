/*
 * Fluent entry point for WeChat login. with() wraps an activity, useWechat() creates and registers
 * an API handle for the app id, and login() sends an authorization request. The callback only
 * reports whether the request left the app and never receives the user's answer.
 */
package com.meldatix.dlapp.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方登录：OpenBuilder.with(activity).useWechat(appId).login(callback)。
 * 向微信发起授权请求，授权结果由微信回到 wxapi.WXEntryActivity。
 */
public class OpenBuilder {
    private final Activity mActivity;

    public interface Callback {
        /** 授权请求已发给微信 */
        void onSuccess();

        /** 未安装微信或请求发送失败 */
        void onFailed();
    }

    private OpenBuilder(Activity activity) {
        mActivity = activity;
    }

    public static OpenBuilder with(Activity activity) {
        return new OpenBuilder(activity);
    }

    public Wechat useWechat(String appId) {
        return new Wechat(mActivity, appId);
    }

    public static class Wechat {
        private final IWXAPI mApi;

        Wechat(Activity activity, String appId) {
            // Registration happens in the constructor, so every useWechat call creates and
            // registers a new handle.
            mApi = WXAPIFactory.createWXAPI(activity, appId, true);
            mApi.registerApp(appId);
        }

        public void login(Callback callback) {
            if (!mApi.isWXAppInstalled()) {
                if (callback != null) callback.onFailed();
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            // sendReq returns false when the request cannot be handed to WeChat; a true result
            // says nothing about whether the user grants access.
            boolean sent = mApi.sendReq(req);
            if (callback != null) {
                if (sent) callback.onSuccess();
                else callback.onFailed();
            }
        }
    }
}
