// Stand-in for Umeng share (com.umeng.socialize), which no registry serves:
// one entry of a share board: the platform, its name and its keyword.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

public class SnsPlatform {
    public SHARE_MEDIA mPlatform;
    public String mShowWord;
    public String mKeyword;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mShowWord = platform.getShowWord();
        mKeyword = platform.name().toLowerCase(Locale.US);
    }
}
