/*
 * A paged list fragment that links a pull-to-refresh layout and a RecyclerView to a presenter.
 * Refresh and load-more gestures call the presenter, and the presenter reports back through the
 * list view methods. Results replace or extend the adapter items, and the adapter footer shows the
 * load-more state. An optional empty layout covers the list with loading, no-data or network-error
 * views while the list is empty. setPresenter must be called before initData, because auto-refresh
 * calls the presenter at once.
 */
package com.meldatix.dlapp.improve.base.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.widget.EmptyLayout;
import com.meldatix.dlapp.improve.widget.RecyclerRefreshLayout;

import java.util.List;

/**
 * 下拉刷新、上拉加载的分页列表 Fragment。布局需含 id 为 refreshLayout 的 RecyclerRefreshLayout、
 * recyclerView 的 RecyclerView，可选 emptyLayout 的 EmptyLayout。
 */
public abstract class BaseRecyclerFragment<P extends BaseListPresenter, T> extends BaseLazyFragment
        implements BaseListView<P, T>, BaseCallBack, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    /**
     * Supplied through setPresenter, not created here.
     */
    protected P mPresenter;
    protected RecyclerRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected EmptyLayout mEmptyLayout;
    protected BaseRecyclerAdapter<T> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycler_fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = (RecyclerRefreshLayout) root.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        // May be null; each use checks for it.
        mEmptyLayout = (EmptyLayout) root.findViewById(R.id.emptyLayout);
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The position still includes any header, and getItem shifts past it. Header and
                // footer clicks give null and are ignored.
                T item = mAdapter.getItem(position);
                if (item != null) BaseRecyclerFragment.this.onItemClick(item, position);
            }
        });
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty layout shows its loading state and retries the first page.
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    onRefreshing();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (isAutoRefreshing()) {
            // The first load shows either the empty layout's loading animation or the refresh
            // spinner, not both.
            if (isShowFirstAnimation() && mEmptyLayout != null) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            } else {
                mRefreshLayout.setRefreshing(true);
            }
            onRefreshing();
        }
    }

    protected abstract BaseRecyclerAdapter<T> getAdapter();

    protected abstract void onItemClick(T item, int position);

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    /**
     * 创建后是否自动加载第一页
     */
    public boolean isAutoRefreshing() {
        return true;
    }

    /**
     * 第一次加载时是否在空布局上显示加载动画
     */
    public boolean isShowFirstAnimation() {
        return true;
    }

    /**
     * 没有数据时空布局的类型
     */
    public int getNotDataErrorType() {
        return EmptyLayout.NODATA;
    }

    @Override
    public void onRefreshing() {
        // Re-enables load more, which showNotMore may have turned off.
        mRefreshLayout.setCanLoadMore(true);
        mPresenter.onRefreshing();
    }

    @Override
    public void onLoadMore() {
        // Shows the footer spinner before the request starts.
        mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        mPresenter.onLoadMore();
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadDataSuccess(List<T> data, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.resetItem(data);
        } else {
            mAdapter.addAll(data);
        }
        // The footer goes back to the load-more prompt after each successful page.
        mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_MORE, true);
        if (mEmptyLayout != null) {
            // Example: a refresh that returns an empty list leaves no items, so the no-data layout
            // shows. Any item hides it.
            mEmptyLayout.setErrorType(mAdapter.getItems().isEmpty() ? getNotDataErrorType() : EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void showNotMore() {
        mRefreshLayout.setCanLoadMore(false);
        mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        if (mEmptyLayout != null && mAdapter.getItems().isEmpty()) {
            mEmptyLayout.setErrorType(getNotDataErrorType());
        }
    }

    @Override
    public void showNetworkError(int strId) {
        // With an empty list and an empty layout, the error covers the screen. Otherwise the
        // footer shows the network error, and a toast shows the text from strId.
        if (mEmptyLayout != null && mAdapter.getItems().isEmpty()) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_INVALID_NETWORK, true);
            showToast(getString(strId));
        }
    }

    @Override
    public void onComplete() {
        mRefreshLayout.onComplete();
    }

    @Override
    public void showErrorLayout(int errorType) {
        if (mEmptyLayout != null) mEmptyLayout.setErrorType(errorType);
    }

    @Override
    public void onScrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }
}
