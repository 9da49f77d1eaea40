/*
 * Shows a picture-selection screen whose title comes from the launch intent's "key" extra; the
 * title bar is turned on before the layout id is returned.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;

/**
 * 选择图片
 */
public class SelectPictureActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        setTitleBarVisible();
        return R.layout.activity_selectpicture;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("key"));
    }

    @Override
    public void initData() {

    }
}
