// Stand-in for the Aliyun player's com.aliyun.vodplayerview.utils, which no registry serves:
// screen size helpers.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
