// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// the classic header (arrow, state text, last-update time), built in code.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView mArrow;
    private final TextView mTitle, mTime;
    private DateFormat mTimeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * dp));
        // No image is set on the arrow here, so it stays blank until setArrowResource is called;
        // the library's header draws its own arrow by default.
        mArrow = new ImageView(context);
        addView(mArrow, new LayoutParams((int) (20 * dp), (int) (20 * dp)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding((int) (12 * dp), 0, 0, 0);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTime = new TextView(context);
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(mTitle);
        texts.addView(mTime);
        addView(texts);
        setAccentColor(0xff666666);
        onMoving(0, false);
    }

    public ClassicsHeader setAccentColor(int color) {
        mTitle.setTextColor(color);
        mTime.setTextColor(color);
        mArrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setArrowResource(int resId) {
        mArrow.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        showTime();
        return this;
    }

    private void showTime() {
        mTime.setVisibility(mLastTime == null ? GONE : VISIBLE);
        if (mLastTime != null) {
            mTime.setText(mTimeFormat.format(mLastTime));
        }
    }

    @Override
    public void onMoving(float percent, boolean refreshing) {
        if (refreshing) {
            mTitle.setText("正在刷新...");
            // While refreshing, this stub only hides the arrow and shows no spinning progress
            // icon, unlike the library's header.
            mArrow.setVisibility(GONE);
        } else {
            mTitle.setText(percent >= 1 ? "释放立即刷新" : "下拉可以刷新");
            mArrow.setVisibility(VISIBLE);
            mArrow.setRotation(percent >= 1 ? 180 : 0);
        }
    }

    @Override
    public void onFinish(boolean success) {
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            mLastTime = new Date();
            showTime();
        }
    }
}
