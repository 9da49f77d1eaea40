/*
 * Tracks live activities in one static stack so screens can be closed by class from anywhere. An
 * activity joins through addActivity, which skips duplicates, and leaves through removeActivity.
 * Both kill methods drop the activity from the stack and then call finish on it, so a later
 * removeActivity call for that activity finds nothing to remove.
 */
package com.meldatix.dlapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：基类在创建时入栈、销毁时出栈，用于按类关闭界面
 */
public class AppManager {

    private static final Stack<Activity> sActivityStack = new Stack<>();
    private static final AppManager sInstance = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        if (!sActivityStack.contains(activity)) sActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        sActivityStack.remove(activity);
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void killActivity(Class<?>... classes) {
        // Loops over a copy because the stack is changed inside the loop; Stack's iterator is
        // fail-fast and would throw ConcurrentModificationException if the live stack were used.
        for (Activity activity : new ArrayList<>(sActivityStack)) {
            for (Class<?> cls : classes) {
                // Matches the exact runtime class only, so subclasses of a listed class are left
                // open.
                if (activity.getClass().equals(cls)) {
                    sActivityStack.remove(activity);
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束除指定类以外的所有 Activity
     */
    public void killOtherActivity(Context context, Class<?> cls) {
        for (Activity activity : new ArrayList<>(sActivityStack)) {
            // Uses the same exact-class test, so every activity whose class differs from cls is
            // finished, subclasses of cls included.
            if (!activity.getClass().equals(cls)) {
                sActivityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
