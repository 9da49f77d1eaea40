package com.meldatix.dlapp.improve.media.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PreviewerViewPager extends ViewPager {
    private boolean isInterceptable = false;
    private boolean isTransition = false;
    private int mScrollState = SCROLL_STATE_IDLE;

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageChangeListener());
    }

    public PreviewerViewPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollState != SCROLL_STATE_IDLE) {
            return super.onInterceptTouchEvent(ev);
        }
        if (isTransition) {
            int action = ev.getAction();
            ev.setAction(MotionEvent.ACTION_DOWN);
            super.onInterceptTouchEvent(ev);
            ev.setAction(action);
            isTransition = false;
        }
        boolean intercept = false;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            isInterceptable = false;
        }
        if (action != MotionEvent.ACTION_MOVE || isInterceptable) {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return isInterceptable && intercept;
    }

    public void isInterceptable(boolean isInterceptable) {
        if (!this.isInterceptable && isInterceptable) {
            isTransition = true;
        }
        this.isInterceptable = isInterceptable;
    }

    private class PageChangeListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }
    }
}
