/*
 * A paged list fragment driven by SmartRefreshLayout. Its refresh and load-more listeners call the
 * presenter, and the presenter's results replace or append adapter items. The layout's own
 * indicators show progress and the end of the data. Errors produce only a toast. The presenter
 * must be set before initData, which starts a refresh at once.
 */
package com.meldatix.dlapp.improve.base.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 用 SmartRefreshLayout 刷新与加载的分页列表 Fragment。布局需含 id 为 refreshLayout 的 SmartRefreshLayout
 * 与 recyclerView 的 RecyclerView。
 */
public abstract class BaseSmartRefreshFragment<P extends BaseListPresenter, T> extends BaseLazyFragment
        implements BaseListView<P, T>, BaseCallBack, OnRefreshListener, OnLoadMoreListener {

    protected P mPresenter;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseRecyclerAdapter<T> mAdapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The adapter position is converted by getItem, and header or footer clicks give
                // null and are skipped.
                T item = mAdapter.getItem(position);
                if (item != null) BaseSmartRefreshFragment.this.onItemClick(item, position);
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the layout's refresh, which reaches onRefresh and so the presenter.
        mRefreshLayout.autoRefresh();
    }

    protected abstract BaseRecyclerAdapter<T> getAdapter();

    protected abstract void onItemClick(T item, int position);

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data mark set by showNotMore, so loading more works again after a
        // refresh.
        mRefreshLayout.setNoMoreData(false);
        mPresenter.onRefreshing();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.onLoadMore();
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadDataSuccess(List<T> data, boolean isRefresh) {
        // This class never calls setState, so an adapter footer keeps its initial hidden state
        // unless a subclass changes it.
        if (isRefresh) {
            mAdapter.resetItem(data);
        } else {
            mAdapter.addAll(data);
        }
    }

    @Override
    public void showNotMore() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showNetworkError(int strId) {
        showToast(getString(strId));
    }

    @Override
    public void onComplete() {
        // Both are finished because onComplete does not say which request ended.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showErrorLayout(int errorType) {
    }

    @Override
    public void onScrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }
}
