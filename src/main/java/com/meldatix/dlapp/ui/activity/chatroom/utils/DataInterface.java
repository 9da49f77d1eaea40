package com.meldatix.dlapp.ui.activity.chatroom.utils;

import com.meldatix.dlapp.util.SharedPreferenceUtil;

/**
 * 直播间里当前用户的状态
 */
public class DataInterface {

    /** 是否已登录（有访问令牌） */
    public static boolean isLoginStatus() {
        return SharedPreferenceUtil.hasAccessToken();
    }

    /**
     * 当前用户是否被禁言。本版本没有任何地方记录自己被禁言（禁言消息只用于显示），所以总是 false
     */
    public static boolean isBanStatus() {
        return false;
    }
}
