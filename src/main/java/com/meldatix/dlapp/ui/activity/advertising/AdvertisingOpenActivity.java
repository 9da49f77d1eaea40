/*
 * Shows an ad red packet's page in a web view, makes the user browse it for a fixed number of
 * seconds, and only then lets the button open the share dialog that claims the packet. initView
 * reads the packet id and coordinates from the intent and prepares the web view. initData loads
 * the page and starts the countdown, whose finish sets mCanOpen. onClick checks that flag before
 * caching the three values and showing ShareDialog. onDestroy cancels the timer so its callbacks
 * stop with the activity.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.util.StatusBarUtils;

/**
 * 拆广告红包：先浏览广告页，倒计时结束后分享，分享成功即领取（ShareDialog 类型 1）
 */
public class AdvertisingOpenActivity extends BaseActivity {
    /**
     * The timer runs BROWSE_SECONDS * 1000 ms and ticks once a second, so the label counts 5, 4,
     * 3, 2, 1.
     */
    private static final int BROWSE_SECONDS = 5;

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.button_time)
    TextView buttonTime;
    @BindView(R.id.button)
    LinearLayout button;
    @BindView(R.id.sdvertisopen_ll)
    LinearLayout sdvertisopenLl;
    private String adRedId, latitude, longitude;
    /**
     * Stays false until the countdown's onFinish runs; the button refuses to share while it is
     * false.
     */
    private boolean mCanOpen;
    private CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising_open;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("广告红包");
        adRedId = getIntent().getStringExtra("adRedId");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        imgBack.setOnClickListener(this);
        button.setOnClickListener(this);
        // JavaScript and DOM storage let the ad page run its scripts, and the plain WebViewClient
        // keeps link navigation inside this web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(ApiUrlManager.getAdRedUrl(adRedId, false));
        // 浏览满 BROWSE_SECONDS 秒后才能分享领取
        mTimer = new CountDownTimer(BROWSE_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds: 4200 ms shows
                // (4200+999)/1000 = 5, and 1 ms still shows 1 rather than 0.
                buttonTime.setText((millisUntilFinished + 999) / 1000 + "秒后可领取");
            }

            @Override
            public void onFinish() {
                // From here on a tap on the button opens the share dialog.
                mCanOpen = true;
                buttonTime.setText("分享领红包");
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button:
                // A tap before the countdown ends only shows a toast and caches nothing.
                if (!mCanOpen) {
                    showToast("请先浏览广告");
                    return;
                }
                // 经微信分享回到 WXEntryActivity 时，从缓存读这三项来领取
                setAcache("adRedId", adRedId);
                setAcache("latitude", latitude);
                setAcache("longitude", longitude);
                ShareDialog.showDialog(context, this, 1, adRedId, latitude, longitude);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // mTimer is still null if the activity is destroyed before initData ran.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
