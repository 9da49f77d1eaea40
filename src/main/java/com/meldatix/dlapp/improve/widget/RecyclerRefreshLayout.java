/*
 * Adds load-more to pull-to-refresh: the first RecyclerView child found at layout gets a scroll
 * listener that calls loadMore when a downward scroll reaches the last item. mIsOnLoading keeps a
 * load-more and a refresh from overlapping, and onComplete clears both it and the spinner, so
 * callers must call onComplete after either finishes or no further load-more is requested.
 */
package com.meldatix.dlapp.improve.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新 + 上拉加载更多：包住一个 RecyclerView，下拉时回调 onRefreshing，
 * 列表滚到最后一项时回调 onLoadMore。加载结束后调用 onComplete。
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SuperRefreshLayoutListener mListener;
    private boolean mIsOnLoading;
    /**
     * While false loadMore does nothing; refresh is unaffected.
     */
    private boolean mCanLoadMore = true;

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The lookup repeats on each layout until a RecyclerView child is found, and the listener
        // is added only then, so later layouts don't stack listeners.
        if (mRecyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) child;
                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // dy > 0 limits this to downward scrolls, so layout passes (dy 0) and
                            // upward scrolls never start a load.
                            if (dy > 0 && isScrollToBottom()) loadMore();
                        }
                    });
                    break;
                }
            }
        }
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /** 刷新或加载结束 */
    public void onComplete() {
        mIsOnLoading = false;
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull during load-more is cancelled at once: the spinner is hidden and the listener
        // isn't told.
        if (mIsOnLoading) {
            setRefreshing(false);
            return;
        }
        if (mListener != null) mListener.onRefreshing();
    }

    private void loadMore() {
        if (mListener == null || !mCanLoadMore || mIsOnLoading || isRefreshing()) return;
        mIsOnLoading = true;
        mListener.onLoadMore();
    }

    private boolean isScrollToBottom() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm == null || lm.getItemCount() == 0) return false;
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            last = 0;
            // Staggered grids report one last position per span and the largest counts, e.g. 17
            // and 19 give 19.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        // findLastVisibleItemPosition counts partly visible items and returns -1 when none are
        // visible, which fails this test for any non-empty list.
        return last >= lm.getItemCount() - 1;
    }
}
