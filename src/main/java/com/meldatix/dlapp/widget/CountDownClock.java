package com.meldatix.dlapp.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时：显示剩余时间 "HH:mm:ss"（超过一天时前面加 "N天"），每秒减一，到 0 停止
 */
public class CountDownClock extends AppCompatTextView {
    private long mSeconds;
    private boolean mRun;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRun) return;
            if (mSeconds > 0) mSeconds--;
            show();
            if (mSeconds > 0) {
                postDelayed(this, 1000);
            } else {
                mRun = false;
            }
        }
    };

    public CountDownClock(Context context) {
        super(context);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 剩余秒数 */
    public void setTimes(long seconds) {
        mSeconds = Math.max(0, seconds);
        show();
    }

    public boolean isRun() {
        return mRun;
    }

    public void beginRun() {
        if (mRun || mSeconds <= 0) return;
        mRun = true;
        postDelayed(mTick, 1000);
    }

    public void stopRun() {
        mRun = false;
        removeCallbacks(mTick);
    }

    private void show() {
        long days = mSeconds / 86400, h = mSeconds % 86400 / 3600, m = mSeconds % 3600 / 60, s = mSeconds % 60;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        setText(days > 0 ? days + "天 " + time : time);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRun();
        super.onDetachedFromWindow();
    }
}
