/*
 * WebView that turns on JavaScript and wide-viewport fit in both constructors and forwards four
 * page events to one OnFinishListener set through setOnFinishFinish. Zoom and DOM or database
 * caching are turned on only by their own methods. onDestroy detaches the listener and the view,
 * then destroys it.
 */
package com.meldatix.dlapp.improve.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldatix.dlapp.config.ApiUrlManager;

/**
 * 应用内网页：开启 JS，加载进度、标题、出错和加载完成交给 OnFinishListener
 */
public class LDDWebView extends WebView {
    /**
     * May be null: every callback checks it first, so events that fire before a listener is set,
     * or after onDestroy, are dropped.
     */
    private OnFinishListener mListener;

    public LDDWebView(Context context) {
        this(context, null);
    }

    public LDDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mListener != null) mListener.onFinish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main page reach onError; a failing image or script inside
                // the page does not.
                if (mListener != null && request.isForMainFrame()) mListener.onError();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100.
                if (mListener != null) mListener.onProgressChange(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mListener != null) mListener.onReceivedTitle(title);
            }
        });
    }

    public void setOnFinishFinish(OnFinishListener listener) {
        mListener = listener;
    }

    public void enableZoom() {
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch and built-in zoom are enabled while the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
    }

    public void enableCache() {
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_DEFAULT lets cached resources be used according to normal HTTP cache rules.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * 当前页是否本应用的 H5 页面：这类页面由脚本渲染，调用方等加载到一定进度再显示，免得白屏闪动
     */
    public boolean hasRule() {
        String url = getUrl();
        // A simple prefix test against ApiUrlManager.baseH5Url(). Before anything has loaded,
        // getUrl() is null and the result is false.
        return url != null && url.startsWith(ApiUrlManager.baseH5Url());
    }

    public void onDestroy() {
        // The listener is cleared first, so callbacks raised while the page stops no longer reach
        // the caller.
        mListener = null;
        stopLoading();
        // The view is removed from its parent before destroy(), because a WebView should not be
        // destroyed while still attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        // Afterwards the view must not be used again; call this once, at the end of the host's
        // lifecycle.
        destroy();
    }

    public interface OnFinishListener {
        void onReceivedTitle(String title);

        void onProgressChange(int newProgress);

        void onError();

        void onFinish();
    }
}
