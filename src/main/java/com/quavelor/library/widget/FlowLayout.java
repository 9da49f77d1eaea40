/*
 * Places children left to right in rows, with an 8dp gap between children and between rows. A new
 * row starts when the next child would pass the right padding edge. onMeasure and onLayout walk
 * the children with the same wrap rule; the first sizes the layout and the second places the
 * children. As a tag list, mTags holds one text per TextView child in the same order, and a tap
 * reports that tag's text.
 */
package com.quavelor.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。
 * 也可作标签列表使用（setListData/addTag），点击标签回调其文字。
 */
public class FlowLayout extends ViewGroup {
    private final int mSpacing;
    /**
     * addTag removes the child at a tag's index, so child i must belong to mTags.get(i).
     */
    private final List<String> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String text);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    private int dp(float v) {
        // Adding 0.5 before truncating rounds the result, e.g. 5dp at density 1.5 gives 7.5, which
        // becomes 8.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is no limit, so every child stays on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // The x > 0 check puts the first child of a row there even when it is wider than
            // maxWidth.
            if (x > 0 && !unbounded && x + cw > maxWidth) {
                height += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            // x includes the trailing gap, so width subtracts it; e.g. with maxWidth 300, gap 16
            // and three 120px children, the third wraps because 272 + 120 > 300.
            x += cw + mSpacing;
            width = Math.max(width, x - mSpacing);
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last row is added here, because height only grows when a wrap happens.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Uses the same wrap rule as onMeasure, but x counts from the left padding and is
            // compared with the right padding edge.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** 用给定的文字重建全部标签 */
    public void setListData(List<String> tags) {
        mTags.clear();
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                // Skips null and repeated texts, e.g. [a, b, a] gives the tags a and b.
                if (tag != null && !mTags.contains(tag)) {
                    mTags.add(tag);
                    addView(createTagView(tag));
                }
            }
        }
    }

    /** 新标签放在最前面，已有的同名标签移到最前面 */
    public void addTag(String tag) {
        if (tag == null || tag.isEmpty()) return;
        int old = mTags.indexOf(tag);
        if (old >= 0) {
            mTags.remove(old);
            // Removing the view at the same index keeps the views and mTags aligned; e.g. adding c
            // to [a, b, c] gives [c, a, b].
            removeViewAt(old);
        }
        mTags.add(0, tag);
        addView(createTagView(tag), 0);
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void cleanTag() {
        mTags.clear();
        removeAllViews();
    }

    private TextView createTagView(final String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(dp(14));
        tv.setBackground(bg);
        // The lambda keeps this tag's own text, so a click reports it even after other tags have
        // moved.
        tv.setOnClickListener(v -> {
            if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(text);
        });
        return tv;
    }
}
