/*
 * The view side of a paged list. setPresenter hands it its BaseListPresenter, which then reports
 * pages, end of data, errors and completion through these calls.
 */
package com.meldatix.dlapp.improve.base;

import java.util.List;

/**
 * 分页列表的 View
 */
public interface BaseListView<P extends BaseListPresenter, T> {

    void setPresenter(P presenter);

    /**
     * @param isRefresh true 为第一页数据，替换原有列表；false 追加
     */
    void onLoadDataSuccess(List<T> data, boolean isRefresh);

    void showNotMore();

    void showNetworkError(int strId);

    void onComplete();

    void showErrorLayout(int errorType);

    void onScrollToTop();
}
