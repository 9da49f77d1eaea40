// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// the base of message contents, which may carry the sender's UserInfo.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
