/*
 * Dialog base with the ShareDialog style that gives subclasses helpers for alerts, toasts, cache
 * writes and handling of HTTP status codes. Context and ACache are assigned only in onCreate, so
 * the helpers work only after the dialog has been created. A 401 status starts an asynchronous
 * token refresh through RestClients; on success the new tokens are written to SharedPreferenceUtil
 * and AccountHelper.
 */
package com.meldatix.dlapp.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.OauthToken;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.widget.SimplexToast;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class BaseDialog extends Dialog  {
    private Context context;
    private ACache cache;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        cache = ACache.get(context);
    }

    /**
     * Shows a titled system alert whose single confirm button just closes it.
     */
    public void showdialog(String mess) {

        new AlertDialog.Builder(context).setTitle("系统提示")
                .setMessage(mess)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }
    public void showToast(String msg){
        SimplexToast.show(context,msg);
    }

    /**
     * Writes through the ACache obtained in onCreate.
     */
    public void setAcache(String key, String valuse) {
        cache.put(key, valuse);
    }

    /**
     *判断登录
     */
    public void isLogin(int msg) {
        // Status mapping: 401 refreshes the token, 500 shows a busy-server alert, 502 a
        // maintenance toast, and every other code a network-error toast.
        if (msg == 401) {
                   refresh();
                } else {
                    if (msg == 500) {
                                // Both buttons close the alert: the confirm listener is empty and
                                // relies on the default dismissal, while the back listener
                                // dismisses explicitly.
                                new AlertDialog.Builder(context).setTitle("系统提示")
                                        .setMessage("服务器忙着呢，请稍后再试")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        })
                                        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }

                                        }).show();
                            } else if (msg == 502) {
                                showToast("服务器维护中");

                    } else {
                        showToast("网络链接错误 ");
                    }
                }
        }

    private void refresh() {
        // Sends the stored refresh token with grant type refresh_token; the call is enqueued, so
        // isLogin returns before any result arrives.
        Call<OauthToken> call = RestClients.getClient().refreshToken(SharedPreferenceUtil.getrefreshToken(),  "refresh_token");
        call.enqueue(new Callback<OauthToken>() {
            @Override
            public void onResponse(Response<OauthToken> response) {

                if (response.isSuccess()) {
                    OauthToken oauthToken = response.body();
                    // The access token is stored with the "Bearer " prefix already attached, while
                    // the refresh token is stored bare.
                    SharedPreferenceUtil.saveAccessToken("Bearer " + oauthToken.getAccessToken());
                    SharedPreferenceUtil.saveRefreshToken(oauthToken.getRefreshToken());
                    // The same tokens are handed to AccountHelper, keeping its account state in
                    // step with the stored values.
                    AccountHelper.getInstance().updateOauthToken(oauthToken);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // A transport failure opens the login screen. A non-success response changes
                // no tokens and also opens the login screen.
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

}
