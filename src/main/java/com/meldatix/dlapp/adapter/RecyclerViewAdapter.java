/*
 * Wraps a data list in a RecyclerView adapter that can add one header and one footer. Positions
 * run header (0 or 1), then list items, then footer (0 or 1). getItemViewType maps each position
 * to a type code, onCreateViewHolder builds the matching holder, and onBindViewHolder passes item
 * rows to the IHolder callback with the list index shifted by headCount. addScrollListener records
 * the last visible position on every scroll and calls ScrollListener.getMoreData when scrolling
 * stops close to the end.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.Util;

import java.util.List;

/**
 * 用来绑定 RecyclerView Adapter
 * 把创建 ViewHolder 的过程封装起来，简化后的事复杂多样的 ViewHolder 加载
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onViewAttachedToWindow.
     */
    private final int TYPE_HEAD = 100;
    private final int TYPE_ITEM = 200;
    private final int TYPE_FOOT = 300;

    /**
     * Layout kinds recorded in onScrolled to choose how the last visible position is read.
     */
    private final int LINEAR = 0;
    private final int GRID = 1;
    private final int STAGGERED_GRID = 2;

    private int layoutManagerType;

    private View headView;   // 头部 View
    private View footView;   // 尾部 View

    /**
     * Each count is either 0 or 1. The setters only ever set them to 1, so once added, a header or
     * footer takes part in every position calculation from then on.
     */
    private int headCount;   // 头部的 View 个数
    private int footCount;   // 尾部的 View 个数

    public boolean isEnd;    // 是否显示最后一个View
    public boolean isLoad;   // 是否正在加载

    private int footLayoutId;
    /**  数据源  */
    protected List<T> list;

    private int itmemLayoutId;      // item 单个 View 布局
    private IHolder iHolder;
    /**
     * Written in onScrolled and read in onScrollStateChanged, so it holds the value from the most
     * recent scroll event.
     */
    private int lastVisibleItemPosition;
    /**
     * Buffer that the staggered grid fills with one last visible position per span. It is
     * allocated on first use and reused after that.
     */
    private int[] lastPositions;

    public void setiHolder(IHolder iHolder){
        this.iHolder = iHolder;
    }

    /**
     * list must not be null. The adapter stores this same reference, so callers change items
     * through it and then notify.
     */
    public RecyclerViewAdapter(List<T> list, int itmemLayoutId) {
        if(list == null){
            throw new NullPointerException("RecylerViewAdapter :list 为空");
        }
        this.list = list;
        this.itmemLayoutId = itmemLayoutId;
    }

    public void bindingRecyclerView(RecyclerView recyclerView){
        // Defaults to a LinearLayoutManager, which lays items out vertically.
        bindingRecyclerView(recyclerView,new LinearLayoutManager(recyclerView.getContext()));
    }

    public void bindingRecyclerView(RecyclerView recyclerView,RecyclerView.LayoutManager layoutManager){
        recyclerView.setAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder recylerViewHolder = null;
        switch (viewType){
            case TYPE_HEAD:
                recylerViewHolder = new MyHolder(headView);
                break;

            case TYPE_ITEM:
                // Inflates with the parent and attachToRoot false, so the item layout's own size
                // params are kept.
                recylerViewHolder = new RecylerViewHolder(LayoutInflater.from(parent.getContext()).inflate(itmemLayoutId,parent,false));
                break;
            case TYPE_FOOT:
                // When a foot layout id is set, each footer holder inflates a new view, replaces
                // footView and forces its width to Util.getScreenWidth(). Otherwise the view
                // passed to setFootView is used.
                if(footLayoutId>0){
                    footView = LayoutInflater.from(parent.getContext()).inflate(footLayoutId,parent,false);
                    footView.getLayoutParams().width = Util.getScreenWidth();
                }
                recylerViewHolder = new MyHolder(footView);
                break;
        }

        return recylerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only RecylerViewHolder instances are handed to the callback. The position is shifted to
        // a list index, so with a header, position 1 reads list element 0.
        if(iHolder!=null && holder instanceof RecylerViewHolder ){
            iHolder.getView((RecylerViewHolder) holder,position,list.get(position-headCount));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, 3 items and a footer there are 5 positions: 0 is head, 1 to 3 are items
        // and 4 is foot.
        if (headCount == 1 && position == 0) {
            return TYPE_HEAD;
        }
        if (footCount == 1 && position >= headCount + list.size()) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Total rows are the list size plus one for each header or footer that has been set.
        return list == null ? 0 : headCount + list.size() + footCount;
    }

    public View getHeadView() {
        return headView;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        headCount = 1;
        notifyDataSetChanged();
    }

    public void setFootView(View footView) {
        this.footView = footView;
        footCount = 1;
        notifyDataSetChanged();
    }

    public void setFootLayoutId(int footLayoutId){
        // Raises footCount without calling notifyDataSetChanged, so call it before the adapter is
        // bound or refresh afterwards.
        this.footLayoutId=footLayoutId;
        footCount=1;
    }

    public View getFootView() {
        return footView;
    }

    public void setFootView(Context context) {
        // Uses R.layout.empty_view as the footer and refreshes straight away.
        this.footView = View.inflate(context, R.layout.empty_view,null);
        footCount = 1;
        notifyDataSetChanged();
    }
    public void setisEndShow(){

    }


    public void addScrollListener(RecyclerView recyclerView, final ScrollListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loading more requires three things: scrolling has become idle, at least one
                // child is attached, and the last visible position is within the final two. With
                // 20 total positions, 18 or 19 triggers it. totalItemCount includes the header and
                // footer.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount -2) {
                    if(listener!=null) listener.getMoreData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    layoutManagerType = LINEAR;
                } else if (layoutManager instanceof GridLayoutManager) {
                    layoutManagerType = GRID;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutManagerType = STAGGERED_GRID;
                }

                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        // A staggered grid is not a LinearLayoutManager, so it is read per span
                        // instead of as a single last position.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // The furthest column decides the position, so spans at {7, 9} give 9.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid only the header and footer span all columns.
            p.setFullSpan(holder.getItemViewType() == TYPE_HEAD || holder.getItemViewType() == TYPE_FOOT);
        }
    }

    private int findMax(int[] lastPositions) {
        // Needs at least one element; the array here is sized by span count.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Nothing happens before a footer view exists.
     */
    public void setFootViewVisible(int visible) {
        if (footView != null) {
            footView.setVisibility(visible);
        }
    }

    public  interface ScrollListener {
        void getMoreData();
    }

    /**
     * Callback that fills an item row with its list element. The position it receives is the
     * adapter position, header included.
     */
    public  interface  IHolder<T>{
        void getView(RecylerViewHolder holder, int positon, T t);
    }

}
