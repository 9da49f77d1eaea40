/*
 * Spaces grid cells so each gap between columns and at both outer edges equals the spacing, by
 * splitting every column's share of it between its left and right offsets; items spanning the
 * whole row get no offsets.
 */
package com.meldatix.dlapp.improve.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品网格的间距：列与列、列与两边之间都是 spacing，每行下方 spacing；占满整行的条目（如列表头）不加间距
 */
public class GridGoodsItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public GridGoodsItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) return;
        int column = lp.getSpanIndex();
        // Multiplying before dividing keeps integer rounding small; with spacing 12 and 3 columns,
        // column 0 gets left 12 and right 4, column 1 gets 8 and 8, column 2 gets 4 and 12, so
        // each inner gap sums to 12.
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;
        outRect.bottom = mSpacing;
    }
}
