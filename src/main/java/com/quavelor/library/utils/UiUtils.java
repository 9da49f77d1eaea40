/*
 * Reads the status bar height from the platform's dimension resource.
 */
package com.quavelor.library.utils;

import android.content.Context;

public class UiUtils {

    /**
     * 状态栏高度（px），取系统资源 status_bar_height，没有时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
