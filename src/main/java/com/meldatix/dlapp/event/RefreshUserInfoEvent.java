/*
 * Carries a UserDetail. AccountHelper posts it with fresh data after a refresh and with null on
 * failure, so receivers must expect null.
 */
package com.meldatix.dlapp.event;

import com.meldatix.dlapp.network.model.user.UserDetail;

/**
 * 通知刷新个人信息
 */

public class RefreshUserInfoEvent {

    private UserDetail mUserDetail;

    public RefreshUserInfoEvent(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }
}
