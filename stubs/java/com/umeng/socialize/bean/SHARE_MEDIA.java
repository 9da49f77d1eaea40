// Stand-in for Umeng share (com.umeng.socialize), which no registry serves:
// the share platforms, with the names the share board shows.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), ALIPAY("支付宝");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    public String getShowWord() {
        return mShowWord;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
