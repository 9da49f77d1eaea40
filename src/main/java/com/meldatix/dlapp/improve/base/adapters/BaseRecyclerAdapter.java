/*
 * A RecyclerView adapter that can place a header row before the data items and a load-state footer
 * after them, while subclasses create and bind only the data rows. The mode given at construction
 * decides which extra rows may exist, and a header row also needs a view from setHeaderView.
 * Position lookups shift by the header, so with a header, adapter position 1 maps to item 0. The
 * footer shows the state set through setState, and grid layouts stretch both extra rows across the
 * full width.
 */
package com.meldatix.dlapp.improve.base.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldatix.dlapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可带头部与加载状态尾部的 RecyclerView 适配器。
 * mode：0 无头无尾，1 只有头部，2 只有尾部，3 头尾都有；头部在 setHeaderView 之后才显示。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int NEITHER = 0;
    public static final int ONLY_HEADER = 1;
    public static final int ONLY_FOOTER = 2;
    public static final int BOTH_HEADER_FOOTER = 3;

    /**
     * Footer states for setState. bind hides the footer for STATE_HIDE and shows the spinner only
     * for STATE_LOADING. Any state it does not list, such as STATE_LOAD_MORE, gets the load-more
     * prompt.
     */
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOAD_MORE = 2;
    public static final int STATE_INVALID_NETWORK = 3;
    public static final int STATE_HIDE = 5;
    public static final int STATE_LOADING = 8;

    /**
     * Negative types keep header and footer apart from data rows, which the base class reports as
     * type 0.
     */
    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final List<T> mItems = new ArrayList<>();
    protected View mHeaderView;
    private final int mMode;
    /**
     * Starts hidden, so the footer stays invisible until setState is called.
     */
    private int mState = STATE_HIDE;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadingHeaderCallBack mOnLoadingHeaderCallBack;

    public BaseRecyclerAdapter(Context context, int mode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mMode = mode;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    private boolean hasHeader() {
        // A header mode needs a non-null header view as well, so it counts no header row until
        // setHeaderView supplies one.
        return (mMode == ONLY_HEADER || mMode == BOTH_HEADER_FOOTER) && mHeaderView != null;
    }

    private boolean hasFooter() {
        return mMode == ONLY_FOOTER || mMode == BOTH_HEADER_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Example: mode BOTH_HEADER_FOOTER with a header set and 5 items gives 7 rows: the header
        // at 0, the items at 1 to 5 and the footer at 6.
        return mItems.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) return VIEW_TYPE_HEADER;
        // The footer is the last row even when the item list is empty.
        if (hasFooter() && position == getItemCount() - 1) return VIEW_TYPE_FOOTER;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // When a header callback is registered it builds the holder, and mHeaderView then only
            // decides whether a header row exists.
            if (mOnLoadingHeaderCallBack != null) return mOnLoadingHeaderCallBack.onCreateHeaderHolder(parent);
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(mInflater.inflate(R.layout.base_recycler_footer, parent, false));
        }
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        // Attached once when the holder is created. The position is read at click time because a
        // recycled holder is bound to different rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Clicks that arrive while the holder has no position are dropped. The position
                // passed on still includes any header, and getItem converts it.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_HEADER) {
            if (mOnLoadingHeaderCallBack != null) mOnLoadingHeaderCallBack.onBindHeaderHolder(holder, position);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            ((FooterViewHolder) holder).bind(mState);
        } else {
            // getItem can return null, so a position that maps to no item reaches the subclass as
            // null.
            onBindDefaultViewHolder(holder, getItem(position), position);
        }
    }

    /**
     * 网格布局中头部与尾部占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            // Wraps the existing lookup so data rows keep their span sizes. With a span count of
            // 3, header and footer take 3 spans.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == VIEW_TYPE_HEADER || type == VIEW_TYPE_FOOTER) return gridManager.getSpanCount();
                    return lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int type = holder.getItemViewType();
        // Staggered grids have no span lookup, so header and footer are marked full-span on their
        // own layout params when attached.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (type == VIEW_TYPE_HEADER || type == VIEW_TYPE_FOOTER)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /**
     * 适配器位置对应的数据（已扣除头部）
     */
    public T getItem(int position) {
        // Removes the header offset before indexing. The header, the footer or any other
        // out-of-range position yields null instead of throwing.
        int index = hasHeader() ? position - 1 : position;
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public List<T> getItems() {
        // Returns the live list, so edits made through it reach the adapter without any
        // notification.
        return mItems;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void resetItem(List<T> items) {
        // Clears first, so passing null leaves the list empty.
        mItems.clear();
        addAll(items);
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setState(int state, boolean isUpdate) {
        mState = state;
        // The footer is redrawn only when isUpdate is true; otherwise the new state shows at the
        // next rebind. Without a footer the state is only stored.
        if (isUpdate && hasFooter()) notifyItemChanged(getItemCount() - 1);
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack callBack) {
        mOnLoadingHeaderCallBack = callBack;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar mProgressBar;
        private final TextView mTextView;

        FooterViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.base_footer_progress);
            mTextView = (TextView) itemView.findViewById(R.id.base_footer_text);
        }

        void bind(int state) {
            itemView.setVisibility(state == STATE_HIDE ? View.GONE : View.VISIBLE);
            mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            switch (state) {
                case STATE_LOADING:
                    mTextView.setText("正在加载…");
                    break;
                case STATE_NO_MORE:
                    mTextView.setText("没有更多数据了");
                    break;
                case STATE_INVALID_NETWORK:
                    mTextView.setText("网络异常，请稍后再试");
                    break;
                default:
                    mTextView.setText("上拉加载更多");
                    break;
            }
        }
    }
}
