package com.meldatix.dlapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 用 drawable 画分隔线：每个条目下方一条高 dividerSize（px）的横线；
 * 网格中不在最后一列的条目右侧再画一条同宽的竖线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;

    public DividerGridItemDecoration(Context context, int dividerSize, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mSize = dividerSize;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) return ((GridLayoutManager) lm).getSpanCount();
        if (lm instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) lm).getSpanCount();
        return 1;
    }

    private boolean isLastColumn(View view, RecyclerView parent) {
        int spanCount = spanCount(parent);
        if (spanCount <= 1) return true;
        Object lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams g = (GridLayoutManager.LayoutParams) lp;
            return g.getSpanIndex() + g.getSpanSize() >= spanCount;
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() == spanCount - 1;
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(view, parent) ? 0 : mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin + (isLastColumn(child, parent) ? 0 : mSize);
            int top = child.getBottom() + lp.bottomMargin;
            mDivider.setBounds(left, top, right, top + mSize);
            mDivider.draw(c);
            if (!isLastColumn(child, parent)) {
                int l = child.getRight() + lp.rightMargin;
                mDivider.setBounds(l, child.getTop() - lp.topMargin, l + mSize, child.getBottom() + lp.bottomMargin);
                mDivider.draw(c);
            }
        }
    }
}
