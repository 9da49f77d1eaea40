/*
 * Click listener that forwards to onMultiClick only when at least 500 ms have passed since the
 * last forwarded click. Dropped clicks do not reset the timer.
 */
package com.quavelor.library.widget;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    private long mLastClickTime;

    @Override
    public void onClick(View v) {

        final long curClickTime = System.currentTimeMillis();

        // mLastClickTime starts at 0, so the first click always passes.
        if (curClickTime - mLastClickTime >= getMultiClickInterval()) {
            mLastClickTime = curClickTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

    private int getMultiClickInterval() {
        return 500;
    }
}
