/*
 * After the parent's setup, makes the toolbar white, tints its title and back icon with
 * base_title_text, and sets the dark status bar.
 */
package com.meldatix.dlapp.improve.base.activities;

import android.graphics.Color;

import com.meldatix.dlapp.R;

/**
 * 浅色 Toolbar、深色标题与状态栏文字的 Activity 基类
 */
public abstract class BaseDarkToolBarActivity extends BaseToolBarActivity {

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setBackgroundColor(Color.WHITE);
        setToolBarColor(R.color.base_title_text);
        setStatusBarDarkMode();
    }
}
