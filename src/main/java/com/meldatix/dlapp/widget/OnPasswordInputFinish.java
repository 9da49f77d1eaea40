package com.meldatix.dlapp.widget;

/**
 * 密码输入满位时回调
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
