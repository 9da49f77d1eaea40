/*
 * Shows the merchant entry screen. getLayoutId turns on the title bar before returning the layout,
 * and initView sets the title.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;

/**
 * 商家入驻
 */
public class MerchantEntyActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        setTitleBarVisible();
        return R.layout.activity_merchantenty;
    }

    @Override
    public void initView() {
        setTitle("商家入驻");
    }

    @Override
    public void initData() {

    }
}
