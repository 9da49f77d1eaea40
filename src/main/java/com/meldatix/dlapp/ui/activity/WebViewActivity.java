/*
 * Shows a web page configured for zoom, wide viewport, JavaScript, DOM storage and caching,
 * loading a URL built from the stored access token without its "Bearer " prefix. The back button
 * and back key both destroy the WebView and call getUserInformation with this class. Volume keys
 * change the music stream volume directly and are consumed, so other handlers never see them.
 */
package com.meldatix.dlapp.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.widget.MyWebChromeClient;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    AudioManager audio;
    @BindView(R.id.webgame_ll)
    LinearLayout webgameLl;
    private static Context context;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        // The audio service is fetched here, so the volume keys in onKeyDown depend on getLayoutId
        // having run first.
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
       context=getApplicationContext();
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("闪金岛");
        WebSettings ws = webView.getSettings();
        ws.setSaveFormData(true);
        ws.setSupportZoom(true); //支持缩放
        ws.setBuiltInZoomControls(true); //设置内置的缩放控件
        ws.setDisplayZoomControls(false); //隐藏原生的缩放控件
        ws.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
        ws.setCacheMode(WebSettings.LOAD_DEFAULT   );
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        webView.setInitialScale(1);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过javascript打开新的窗口
        ws.setDomStorageEnabled(true); //使用localStorage则必须打开
        //自适应屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Density picks the default zoom: 240, 320 and 213 dpi get FAR, 120 gets CLOSE, and 160 or
        // any other value, e.g. 480, gets MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else if(mDensity==120){
            ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }else if(mDensity==320){
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity==213){
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webView.setWebChromeClient(new MyWebChromeClient());
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        ws.setSupportMultipleWindows(true);
        // Mixed content mode was added in API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // "Bearer abc" becomes "abc" before it is passed to getGameUrl.
        String accessToken = SharedPreferenceUtil.getAccessToken().replace("Bearer ","");
        webView.loadUrl(ApiUrlManager.getGameUrl(accessToken));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.back)

    public void onViewClicked() {
        // The WebView is destroyed before leaving, the same way as for the back key.
        webView.destroy();
        getUserInformation(WebViewActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the base handler never sees back or volume presses;
        // every other key goes to super.
        switch (keyCode) {
            // The back key takes the same exit path as the back button.
            case KeyEvent.KEYCODE_BACK:
                webView.destroy();
                getUserInformation(WebViewActivity.class);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // FLAG_SHOW_UI shows the system volume panel and FLAG_PLAY_SOUND plays a tone at
                // the new level.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
