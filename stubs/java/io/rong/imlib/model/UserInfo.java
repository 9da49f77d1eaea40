// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// a chat user.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String mUserId, mName;
    private final Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getName() {
        return mName;
    }
}
