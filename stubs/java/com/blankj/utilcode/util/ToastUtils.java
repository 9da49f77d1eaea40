// Stand-in for com.blankj.utilcode.util (AndroidUtilCode). The only served version, 1.30.7, is
// built on androidx: its androidx AARs clash in aapt with the support library 28 resources this
// app uses (attributes such as actionBarSize defined twice with different formats). Shows a short
// toast on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ActivityUtils.app(), text, Toast.LENGTH_SHORT).show());
    }
}
