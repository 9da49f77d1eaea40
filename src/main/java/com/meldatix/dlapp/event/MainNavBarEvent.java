package com.meldatix.dlapp.event;

/**
 * 切换主界面底部导航 tab：0 首页，1 分类，2 购物车，3 我的
 */
public class MainNavBarEvent {

    private int index;

    public MainNavBarEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
