package com.meldatix.dlapp.improve.base;

/**
 * 分页列表的 Presenter
 */
public interface BaseListPresenter {

    /**
     * 加载一页数据
     *
     * @param isRefresh true 刷新第一页，false 加载下一页
     */
    void onLoadPageData(boolean isRefresh);

    default void onRefreshing() {
        onLoadPageData(true);
    }

    default void onLoadMore() {
        onLoadPageData(false);
    }
}
