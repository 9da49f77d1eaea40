// Stand-in for com.blankj.utilcode.util (AndroidUtilCode); see ToastUtils for why. Starts an
// activity from the application context, in the app's task.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class ActivityUtils {
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(app(), clz));
    }

    public static void startActivity(Intent intent) {
        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
