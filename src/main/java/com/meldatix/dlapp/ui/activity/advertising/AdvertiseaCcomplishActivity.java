/*
 * The publish-success screen. Its one button asks AppManager to close SendAdvertisingActivity and
 * then this screen, so the user does not come back to the send form.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;

/**
 * 发布成功
 */
public class AdvertiseaCcomplishActivity extends BaseActivity {

    @BindView(R.id.accomplish_achieve)
    TextView accomplishAchieve;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accomplish;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.accomplish_achieve)
    public void onViewClicked() {
     AppManager.getInstance().killActivity(SendAdvertisingActivity.class);
        AppManager.getInstance().killActivity(AdvertiseaCcomplishActivity.class);
    }
}
