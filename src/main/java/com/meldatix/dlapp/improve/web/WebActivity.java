/*
 * Screen that loads one URL in an LDDWebView built at runtime and added to the root layout, with a
 * progress bar and a title that follows the page. Callers start it through show, and initBundle
 * reads back the extras show writes; an empty URL is turned away at both ends. The web view stays
 * hidden until loading has gone far enough, then is revealed. Back and up navigation step back
 * through the page history before leaving the screen.
 */
package com.meldatix.dlapp.improve.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

/**
 * web
 */

public class WebActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.ll_root)
    LinearLayout mLinearRoot;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private String mUrl, mTitle;
    protected LDDWebView mWebView;
    /**
     * 跳转
     */
    public static void show(Context ctx, String url, String title){
        // An empty URL starts nothing, and initBundle also returns false for it.
        if(TextUtils.isEmpty(url))return;
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", url);
        if(!TextUtils.isEmpty(title)){
            intent.putExtra("title", title);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Keys must match those written by show; the title may be absent and stays null.
        mUrl = bundle.getString("url");
        mTitle = bundle.getString("title");
        return !TextUtils.isEmpty(mUrl);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing title falls back to the back label until the page reports its own title
        // through onReceivedTitle.
        String title = TextUtils.isEmpty(mTitle) ? "返回" : mTitle;
        setTitle(title);
        mWebView = new LDDWebView(this);
        mWebView.enableZoom();
        mWebView.enableCache();
        // Zero height with weight 1 makes the web view take whatever space the root's other
        // children leave.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
        lp.weight = 1;
        // Kept invisible so a half-drawn page is not seen; onProgressChange reveals it.
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.setLayoutParams(lp);
        mLinearRoot.addView(mWebView);
        mWebView.setOnFinishFinish(new LDDWebView.OnFinishListener() {
            @Override
            public void onReceivedTitle(String title) {
                setTitle(title);
            }

            @Override
            public void onProgressChange(int newProgress) {
                if (isDestroyed()) return;
                mProgressBar.setProgress(newProgress);
                // Without a rule the view is shown on the first progress report. With one, it is
                // shown 300 ms after progress first reaches 60, and isWebViewFinish keeps a second
                // reveal from being posted.
                if(!mWebView.hasRule()){

                    mWebView.setVisibility(View.VISIBLE);
                }else {
                    if (newProgress >= 60 && !isWebViewFinish) {
                        isWebViewFinish = true;
                        mWebView.postDelayed(() -> {
                            // Checked again inside the delayed task because the activity may be
                            // destroyed during the 300 ms wait.
                            if (!isDestroyed()) {
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
        AndroidJs androidJs = new AndroidJs(mContext);
        // Page script reaches AndroidJs as the global object Android, so this must be added before
        // loadUrl runs the page.
        mWebView.addJavascriptInterface(androidJs, "Android");
        mWebView.loadUrl(mUrl);
    }


    /**
     * Set once the delayed reveal is posted, so later progress events do not post another.
     */
    private boolean isWebViewFinish;
    @Override
    public void onBackPressed() {
        if(mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView != null){
            mWebView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key moves back within the page history while there is any; otherwise default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onSupportNavigateUp() {
        boolean result;
        if(mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
            result = true;
        }else {
            result = super.onSupportNavigateUp();
        }
        return result;
    }
}
