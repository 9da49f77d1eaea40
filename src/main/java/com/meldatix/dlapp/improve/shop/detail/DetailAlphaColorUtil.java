/*
 * Static helpers for the goods detail screen: opening a customer service chat and adjusting
 * padding, colours and window transparency. loginChatRoom chains two asynchronous steps: it
 * fetches a chat token from the REST client, then connects the RongIM client with it. The service
 * conversation opens only after that connection succeeds. The other helpers are independent of
 * each other.
 */
package com.meldatix.dlapp.improve.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.live.ChatRoomToken;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.utils.UiUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

/**
 * 商品详情Alpha颜色调整类
 **/

public class DetailAlphaColorUtil {

    /**
     * 登录聊天室
     */
    public static void loginChatRoom(Context context) {
        // Without a stored access token the token request is never sent; the login screen opens
        // and nothing else happens.
        if (!SharedPreferenceUtil.hasAccessToken()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        RestClients.getClient().getChatRoomToken().enqueue(new ApiResultCallback<ChatRoomToken>() {

            @Override
            public void onSuccess(ChatRoomToken imToken) {
                //Connect the user account.
                RongIM.connect(imToken.getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        // A rejected token and any other connection error show the same retry
                        // toast.
                        SimplexToast.show(context, "在线客服连接失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                        csBuilder.nickName("融云");
                        RongIM.getInstance().startCustomerServiceChat(context, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csBuilder.build());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        SimplexToast.show(context, "在线客服连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onFailure(ApiException e) {
                // Turns the error code into a user message, passing the exception message as the
                // second argument.
                SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(e.getCode(), e.getMessage()));
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public static void measureTitleBarHeight(View view, Context context) {
        if (view != null) {
            final int statusHeight = UiUtils.getStatusBarHeight(context);
            // Replaces only the top padding with the status bar height, so content starts below
            // the status bar; a null view is ignored.
            view.setPadding(view.getPaddingLeft(), statusHeight , view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getMeasureHeight(View view){
        // UNSPECIFIED specs let the view report its natural size with no parent limit, so a height
        // is available even before layout has run.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        int measuredHeight = view.getMeasuredHeight();
        return measuredHeight;
    }
    public static int getAlphaColor(float alpha){
        // Gives white with the given opacity: 0.5 yields (int)127.5 = 127, so argb(127, 255, 255,
        // 255); the cast truncates rather than rounds.
        return Color.argb((int)(255*(alpha)), 255,255,255);
    }

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0为完全透明，1为完全不透明
        activity.getWindow().setAttributes(lp);
    }
}
