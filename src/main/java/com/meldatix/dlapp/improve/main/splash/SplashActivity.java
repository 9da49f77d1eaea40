/*
 * Splash screen that waits 1500 ms after initData, then opens MainActivity if a network is
 * available, or shows a toast otherwise. In both cases it finishes itself. Back key presses are
 * consumed, so back does nothing while the splash is shown.
 */
package com.meldatix.dlapp.improve.main.splash;

import android.view.KeyEvent;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.utils.NetWorkUtils;

public class SplashActivity extends BaseActivity
{

    @Override
    protected int getContentView()
    {
        return R.layout.activity_splash;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        // 去除背景
        getWindow().getDecorView().setBackground(null);
    }

    @Override
    protected void initData()
    {
        super.initData();
        AppOperator.getInstance().runDelayed(this::redirectTo, 1500L);
    }

    private void redirectTo()
    {
        // redirectTo runs once from initData. Without a network it shows the toast and closes
        // the splash.
        if (NetWorkUtils.isNetworkAvailable(this))
        {
            startActivity(MainActivity.class);
            finish();
        }
        else
        {
            showToast("网络连接不可用，请检查网络");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true marks the back key as handled, so the default back behaviour never runs.
        // Other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {//拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
