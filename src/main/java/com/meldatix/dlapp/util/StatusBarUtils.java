/*
 * Switches the status bar to a light look. From Android 6.0 it is a white bar with dark icons, on
 * 5.x it is a grey bar because the icons stay white, and below 5.0 nothing changes.
 * getStatusBarLightMode makes the same call and turns its boolean into a mode number.
 */
package com.meldatix.dlapp.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 浅色状态栏：6.0 及以上为白底深色图标；5.x 的图标只能是白色，状态栏改为灰色以便看清图标
 */
public class StatusBarUtils {
    private static final int LIGHT_MODE_NONE = 0;
    private static final int LIGHT_MODE_ANDROID_M = 3;

    /**
     * 设置浅色状态栏；只有系统支持深色图标（6.0 及以上）时返回 true
     */
    public static boolean setStatusBarLightMode(Window window) {
        // Returns false before touching the window, so old systems and a null window get no
        // change.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.parseColor("#999999"));
            return false;
        }
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // OR-ing keeps visibility flags that other code has already set, such as
        // layout-fullscreen.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * 设置浅色状态栏，返回所用的方式：3 为系统深色图标（6.0 及以上），0 为不支持
     */
    public static int getStatusBarLightMode(Window window) {
        return setStatusBarLightMode(window) ? LIGHT_MODE_ANDROID_M : LIGHT_MODE_NONE;
    }
}
