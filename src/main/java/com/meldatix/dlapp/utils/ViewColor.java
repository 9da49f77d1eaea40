package com.meldatix.dlapp.utils;

import com.quavelor.library.utils.UiUtils;

/**
 * 状态栏相关的尺寸；getStatusBarHeight(Context) 见 UiUtils
 */
public class ViewColor extends UiUtils {
}
