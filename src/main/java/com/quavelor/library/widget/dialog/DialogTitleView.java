/*
 * Builds a centered vertical title block in code: a bold title with a smaller line below it.
 * Callers fill in and show both through the public fields.
 */
package com.quavelor.library.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框标题区：主标题与副标题（副标题默认隐藏）
 */
public class DialogTitleView extends LinearLayout {
    /**
     * Public so callers can set texts and styles directly.
     */
    public TextView titleTv;
    public TextView subTitleTv;

    public DialogTitleView(Context context) {
        this(context, null);
    }

    public DialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The 12dp padding, 24px at density 2, applies to the left, top and right only.
        setPadding(pad, pad, pad, 0);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setGravity(Gravity.CENTER);
        subTitleTv = new TextView(context);
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTitleTv.setTextColor(Color.parseColor("#999999"));
        subTitleTv.setGravity(Gravity.CENTER);
        // A GONE view takes no space, so only the title shows until a caller makes subTitleTv
        // visible.
        subTitleTv.setVisibility(View.GONE);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(subTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
