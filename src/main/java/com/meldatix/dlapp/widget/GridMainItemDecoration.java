package com.meldatix.dlapp.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格（含瀑布流）的间距：按条目实际所在的列计算左右间距（includeEdge 时两边也留 spacing），
 * 每个条目下方留 spacingBottom（默认 spacing），第一行上方留 spacingTop（默认 0）
 */
public class GridMainItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;
    private int mSpacingTop;
    private int mSpacingBottom;

    public GridMainItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        mSpacingBottom = spacing;
    }

    public void setSpacingTop(int spacingTop) {
        mSpacingTop = spacingTop;
    }

    public void setSpacingBottom(int spacingBottom) {
        mSpacingBottom = spacingBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % mSpanCount;
        boolean firstRow = position < mSpanCount;
        Object lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams s = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (s.isFullSpan()) return;
            column = s.getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams g = (GridLayoutManager.LayoutParams) lp;
            if (g.getSpanSize() >= mSpanCount) return;
            column = g.getSpanIndex();
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) lm;
                firstRow = glm.getSpanSizeLookup().getSpanGroupIndex(position, glm.getSpanCount()) == 0;
            }
        }
        if (mIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
        }
        if (firstRow) outRect.top = mSpacingTop;
        outRect.bottom = mSpacingBottom;
    }
}
