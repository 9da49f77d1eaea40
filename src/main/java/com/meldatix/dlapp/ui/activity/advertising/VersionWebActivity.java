/*
 * Shows a web page in a WebView for the id passed in the launching intent. initView reads the "id"
 * extra and configures the WebView. initData then requests focus and loads the URL that
 * ApiUrlManager.getAdRedUrl builds from that id, with false as its second argument. Because
 * initData uses the id stored by initView, initView must run first. Tapping the back image closes
 * the activity.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.widget.MyWebChromeClient;

public class VersionWebActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Holds the "id" intent extra, which is null if the extra is absent, and is passed unchanged
     * to getAdRedUrl.
     */
    private String adRedId;
    private String cid;
    private MyWebChromeClient mWebChromeClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_web;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        adRedId = getIntent().getStringExtra("id");
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSettings = webView.getSettings();

        // Overview mode stays off even though the wide viewport is enabled further down.
        webSettings.setLoadWithOverviewMode(false);
        //是否保存表单数据
        webSettings.setSaveFormData(true);
        //是否支持缩放
        webSettings.setSupportZoom(true);
        //是否使用内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        //是否显示页面缩放条
        webSettings.setDisplayZoomControls(false);
        //是否启用缓存
        webSettings.setAppCacheEnabled(true);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //设置初始缩放比例
        webView.setInitialScale(1);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //设置网络图片自动加载
        webSettings.setBlockNetworkImage(false);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API level 21, so older versions keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The client is kept in a field as well as set on the WebView, so this activity holds the
        // same instance the WebView uses.
        mWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(mWebChromeClient);
    }

    @Override
    public void initData() {
        webView.requestFocus();
        // adRedId must already be set by initView at this point.
        webView.loadUrl(ApiUrlManager.getAdRedUrl(adRedId, false));
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Closes the activity directly without stepping back through the WebView's own page
        // history.
        finish();
    }
}
