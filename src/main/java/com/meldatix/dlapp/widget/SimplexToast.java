/*
 * Shows one short toast at a time: each call cancels the previous toast and builds a new one on
 * the application context, so the static field never holds an activity.
 */
package com.meldatix.dlapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 单例 Toast：新消息替换正在显示的消息，避免排队
 */
public class SimplexToast {
    private static Toast sToast;

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
