/*
 * Lazily loaded fragment hosting an LDDWebView from its layout, with a progress bar tied to load
 * progress. The web view starts invisible. It is revealed on the first progress report when it has
 * no rule, or once progress reaches 80 when it does. The progress bar hides when loading finishes.
 * Lifecycle calls are forwarded so the web view pauses, resumes and is destroyed along with the
 * fragment.
 */
package com.meldatix.dlapp.improve.web;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;

/**
 * web页面
 */

public class WebFragment extends BaseLazyFragment {


    public static WebFragment newInstance(){
        return new WebFragment();
    }
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mainWebView)
    LDDWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mWebView.enableZoom();
        mWebView.enableCache();
        mWebView.setVisibility(View.INVISIBLE);
        mWebView.setOnFinishFinish(new LDDWebView.OnFinishListener() {
            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onProgressChange(int newProgress) {
                mProgressBar.setProgress(newProgress);
                if(!mWebView.hasRule()) {
                    mWebView.setVisibility(View.VISIBLE);
                }else if (newProgress >= 80 && !isWebViewFinish) {
                    isWebViewFinish = true;
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Guards the reveal so it runs only once per fragment instance.
     */
    private boolean isWebViewFinish;
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null checks cover calls that may arrive before the views are bound.
        if(mWebView != null){
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mWebView != null){
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mWebView != null){
            mWebView.destroy();
        }
    }
}
