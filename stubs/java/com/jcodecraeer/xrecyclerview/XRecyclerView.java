// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: a
// RecyclerView that wraps its adapter with a pull-to-refresh header row, the header views added
// to it and a load-more footer row. Pulling down at the top (or refresh()) calls
// LoadingListener.onRefresh; scrolling to the last row calls onLoadMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -1001, TYPE_FOOTER = -1002, TYPE_HEADER = -2000;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> mHeaderViews = new ArrayList<>();
    private final TextView mRefreshView, mFooterView;
    private final int mRefreshHeight;
    private boolean mPullRefreshEnabled = true, mLoadingMoreEnabled = true;
    private boolean mRefreshing, mLoadingData, mNoMore;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mRefreshView = row(context, "下拉刷新");
        mRefreshView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterView = row(context, "正在加载...");
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshHeight));
        mFooterView.setVisibility(GONE);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        view.setText(text);
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        changed();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mFooterView.setVisibility(GONE);
        }
        changed();
    }

    /** The progress-indicator animations are not drawn here; the style is accepted. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        changed();
    }

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mFooterView.setText(noMore ? "没有更多了" : "正在加载...");
        mFooterView.setVisibility(noMore ? VISIBLE : GONE);
    }

    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null && !mRefreshing) {
            mRefreshing = true;
            setRefreshHeight(mRefreshHeight, "正在刷新...");
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        setRefreshHeight(0, "下拉刷新");
        setNoMore(false);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        if (!mNoMore) {
            mFooterView.setVisibility(GONE);
        }
    }

    private void setRefreshHeight(int height, String text) {
        mRefreshView.setText(text);
        mRefreshView.getLayoutParams().height = Math.max(0, height);
        mRefreshView.requestLayout();
    }

    private void changed() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return mWrapAdapter == null ? null : mWrapAdapter.mInner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                int height = mRefreshView.getLayoutParams().height;
                if (mPullRefreshEnabled && !mRefreshing && mLoadingListener != null && !canScrollVertically(-1)
                        && (dy > 0 || height > 0)) {
                    height += (int) (dy / 2);
                    setRefreshHeight(height, height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (!mRefreshing && mRefreshView.getLayoutParams().height > 0) {
                    if (mRefreshView.getLayoutParams().height >= mRefreshHeight) {
                        refresh();
                    } else {
                        setRefreshHeight(0, "下拉刷新");
                    }
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled || mLoadingData
                || mNoMore || mRefreshing || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()) {
            mLoadingData = true;
            mFooterView.setText("正在加载...");
            mFooterView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;

        WrapAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + top(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + top(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + top(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + top(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        /** Rows before the first item of the inner adapter. */
        int top() {
            return (mPullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return top() + mInner.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (mPullRefreshEnabled && position == 0) {
                return TYPE_REFRESH;
            }
            int header = position - (mPullRefreshEnabled ? 1 : 0);
            if (header < mHeaderViews.size()) {
                return TYPE_HEADER - header;
            }
            int item = position - top();
            return item < mInner.getItemCount() ? mInner.getItemViewType(item) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int item = position - top();
            return item >= 0 && item < mInner.getItemCount() ? mInner.getItemId(item) : NO_ID;
        }

        boolean isOwnRow(int position) {
            int type = getItemViewType(position);
            return type == TYPE_REFRESH || type == TYPE_FOOTER || type <= TYPE_HEADER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH) {
                view = mRefreshView;
            } else if (viewType == TYPE_FOOTER) {
                view = mFooterView;
            } else if (viewType <= TYPE_HEADER) {
                view = mHeaderViews.get(TYPE_HEADER - viewType);
            } else {
                return mInner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnRow(position)) {
                mInner.onBindViewHolder(holder, position - top());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isOwnRow(position)) {
                mInner.onBindViewHolder(holder, position - top(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) lm;
                GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isOwnRow(position) ? grid.getSpanCount() : inner.getSpanSize(position - top());
                    }
                });
            }
        }
    }
}
