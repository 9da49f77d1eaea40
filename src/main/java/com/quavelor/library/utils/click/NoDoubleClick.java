/*
 * Tracks the last accepted click time for one view id. check returns true for a repeat within 500
 * ms; otherwise it stores the new time and returns false.
 */
package com.quavelor.library.utils.click;

public class NoDoubleClick {

    private long lastClickTime;

    private static final int CLICK_DELAY_TIME = 500;
    private int mViewId;

    public NoDoubleClick(int mViewId) {
        this.mViewId = mViewId;
        // The window starts at creation, so a check within 500 ms of construction counts as a
        // repeat.
        lastClickTime = System.currentTimeMillis();
    }

    public int getViewId() {
        return mViewId;
    }

    public boolean check() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }
}
