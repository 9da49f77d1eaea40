// Stand-in for Umeng share (com.umeng.socialize), which no registry serves:
// a share to one platform. No platform app can be handed the share here, so share() tells the
// listener, on the main thread, onStart and then onError: the platform's app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private String mText;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null || mPlatform == null) {
            return;
        }
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, new Throwable("没有安装" + platform.getShowWord() + "客户端"));
        });
    }
}
