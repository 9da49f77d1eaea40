/*
 * Scroll container split into sections whose start offsets come from setArrayDistance. On every
 * scroll it reports a 0..1 fraction of the way to the second section's start, and, when it differs
 * from the stored mPosition, the index of the section the top edge has reached. setPosition
 * smooth-scrolls to a section start and also stores that index in mPosition, the value the scroll
 * handler compares against before notifying.
 */
package com.meldatix.dlapp.improve.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段滚动页：setArrayDistance 给出各段起点的滚动距离。滚动时报告当前所在段（用于顶部的分段按钮），
 * 以及相对第二段起点的滚动比例（0..1，用于标题栏渐变）；setPosition 平滑滚到某一段。
 */
public class IdeaScrollView extends NestedScrollView {
    /**
     * Section start offsets in scroll pixels; the lookup in onScrollChanged keeps the last index
     * whose start is at or above the scroll, so ascending values give the expected section.
     */
    private final List<Integer> mArrayDistance = new ArrayList<>();
    private OnScrollChangedColorListener mColorListener;
    private OnSelectedIndicateChangedListener mIndicateListener;
    /**
     * Starts at 0, so no selection event fires while the first section stays current.
     */
    private int mPosition;

    public interface OnScrollChangedColorListener {
        /** 滚动比例 0..1 */
        void onChanged(float percentage);

        /** 前半程（比例 0..0.5）映射到 0..1 */
        void onChangedFirstColor(float percentage);

        /** 后半程（比例 0.5..1）映射到 0..1 */
        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdeaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrayDistance(List<Integer> arrayDistance) {
        mArrayDistance.clear();
        mArrayDistance.addAll(arrayDistance);
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        mColorListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        mIndicateListener = listener;
    }

    /** 平滑滚到第 position 段的起点 */
    public void setPosition(int position) {
        // Any index is ignored until setArrayDistance has supplied offsets.
        if (position < 0 || position >= mArrayDistance.size()) return;
        mPosition = position;
        smoothScrollTo(0, mArrayDistance.get(position));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mColorListener != null) {
            // With fewer than two sections, or a non-positive second start, the view height is the
            // range; e.g. range 400 and t 300 give 0.75, passed to onChangedSecondColor as 0.5.
            int range = mArrayDistance.size() > 1 && mArrayDistance.get(1) > 0 ? mArrayDistance.get(1) : getHeight();
            // A zero range, as with height before layout, yields 0 instead of dividing by zero;
            // past the range the value stays at 1.
            float percentage = range > 0 ? Math.max(0f, Math.min(1f, (float) t / range)) : 0f;
            mColorListener.onChanged(percentage);
            if (percentage <= 0.5f) {
                mColorListener.onChangedFirstColor(percentage * 2);
            } else {
                mColorListener.onChangedSecondColor((percentage - 0.5f) * 2);
            }
        }
        if (mIndicateListener != null && !mArrayDistance.isEmpty()) {
            int position = 0;
            for (int i = 0; i < mArrayDistance.size(); i++) {
                // E.g. starts 0, 500 and 1200 with t 700 select section 1.
                if (t >= mArrayDistance.get(i)) position = i;
            }
            View child = getChildAt(0);
            if (child != null && t + getHeight() >= child.getHeight()) {
                // 已滚到底，最后一段即使起点在屏幕内也算选中
                position = mArrayDistance.size() - 1;
            }
            // Notifying only on change keeps scrolling inside one section from repeating the
            // callback.
            if (position != mPosition) {
                mPosition = position;
                mIndicateListener.onSelectedChanged(position);
            }
        }
    }
}
