package com.meldatix.dlapp.improve.base;

/**
 * 底部导航栏重复点击当前 tab 时回调
 */
public interface OnTabReselectListener {

    void onTabReselect();
}
