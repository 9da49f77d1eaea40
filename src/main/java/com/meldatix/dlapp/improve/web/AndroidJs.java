/*
 * Bridges JavaScript in a web page to native screens: WebActivity registers an instance under the
 * name "Android", so page script can open a goods detail screen by id or claim a coupon. Claiming
 * first checks for a stored access token. Without one, the user is sent to the login screen. With
 * one, the coupon request is queued and the server's message is shown as a toast.
 */
package com.meldatix.dlapp.improve.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * js调Android
 */
public class AndroidJs {

    private Context mContext;

    /**
     * The context both starts activities and shows toasts, so it must be one that can start
     * activities.
     */
    public AndroidJs(Context ctx){
        mContext = ctx;
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(String goodsId){
        Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
        // The page's id string is passed unchanged under the "goodsid" extra.
        intent.putExtra("goodsid",goodsId);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToGetCoupons(int couponsId){
        if(!SharedPreferenceUtil.hasAccessToken()){
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }else {
            receiveCoupons(couponsId);
        }
    }

    private void receiveCoupons(int couponsId){
        // The numeric id travels as a string, e.g. 42 becomes "42".
        Call<BaseEntity> call = RestClients.getClient().getCoupons(couponsId + "");
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                // A toast appears only for a response with a parsed body, and its message field is
                // the text shown.
                if (response.body() != null) {
                    Toast.makeText(mContext,response.body().message,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
