/*
 * Extends the library's DeviceUtils with sizing based on screen width and a dp-to-pixel conversion
 * that uses the system display density.
 */
package com.meldatix.dlapp.util;

import android.content.res.Resources;

/**
 * 在 com.quavelor.library.utils.DeviceUtils 之外，加上按屏幕宽度换算的尺寸
 */
public class DeviceUtils extends com.quavelor.library.utils.DeviceUtils {

    /**
     * 宽高比为 width:height 的图片铺满屏幕宽度时的高度（px）
     */
    public static int getViewHeight(int width, int height) {
        if (width <= 0) return 0;
        // Widening to long keeps the product from overflowing int; a 1080 px screen with a 750×500
        // image gives 1080×500/750 = 720.
        return (int) ((long) getScreenWidth() * height / width);
    }

    /** dp 转 px（按系统屏幕密度），四舍五入 */
    public static int dipToPx(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
