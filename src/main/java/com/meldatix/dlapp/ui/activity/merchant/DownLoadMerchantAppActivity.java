/*
 * A screen that shows a fixed layout with the title "商家地址" and a right-arrow icon in the title
 * bar; it loads no data.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;

public class DownLoadMerchantAppActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // The title bar is switched on before the layout id is returned.
        setTitleBarVisible();
        return R.layout.activity_downloadmerchantapp;
    }

    @Override
    public void initView() {
        setTitle("商家地址");
        // The title bar's right image view is shown with an arrow icon; no click handler is set
        // for it here.
        rightImageView.setImageResource(R.mipmap.right_arrow);
        rightImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }
}
