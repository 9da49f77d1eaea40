/*
 * Keeps per-view click trackers in a LimitQueue built with limit 20 and routes each check to the
 * tracker with the matching view id. A true result means the click came too soon after the last
 * one.
 */
package com.quavelor.library.utils.click;

import android.view.View;

public class NoDoubleClickUtils {
    private static LimitQueue<NoDoubleClick> queue;

    static {
        queue = new LimitQueue<>(20);
    }

    public static boolean check(View view) {
        // A null view is never treated as a repeat.
        return view != null && NoDoubleClickUtils.check(view.getId());
    }

    public static boolean check(int viewId) {
        for (NoDoubleClick obj : NoDoubleClickUtils.queue.getList()) {
            if (obj.getViewId() == viewId) {
                return obj.check();
            }
        }

        // The first click for an unseen id is never a repeat; it registers a tracker and returns
        // false.
        NoDoubleClick o = new NoDoubleClick(viewId);
        NoDoubleClickUtils.queue.offer(o);
        return false;
    }
}
