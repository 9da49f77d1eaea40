/*
 * Loads pages of goods for a category list and doubles as the keyword search for it. The query map
 * given at construction, or a new empty one, is sent with every page request. doSearchKeyword adds
 * a keyword to that same map before reloading from page 1, so the keyword stays in force for later
 * pages and refreshes. An optional SearchCallback is told about history, successes and failures,
 * while the view gets the list pages, the no-more state and network errors.
 */
package com.meldatix.dlapp.improve.shop.other;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.SearchCallback;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShopCateGoodsPresenter implements ShopCateGoodsContract.IPresenter {

    //请求参数
    private final Map<String, Object> mQueryParams;
    private final ShopCateGoodsContract.IView mView;
    private ApiService mApiService;
    /**
     * Twenty goods per page; a shorter response ends paging.
     */
    private int mPageSize = 20;
    private int mNextPageNum = 1;

    public ShopCateGoodsPresenter(final @NonNull ShopCateGoodsContract.IView view, Map<String, Object> queryParams) {
        this.mView = view;
        this.mView.setPresenter(this);
        // Kept by reference, so the caller's map and this presenter share later changes such as
        // the keyword.
        this.mQueryParams = queryParams == null ? new LinkedHashMap<>() : queryParams;

        this.mApiService = RestClients.getClient();

    }

    //搜索
    private SearchCallback mSearchCallback;

    public void setSearchCallback(SearchCallback searchCallback) {
        mSearchCallback = searchCallback;
    }

    /**
     * 搜索商品
     *
     * @param keyword 关键字
     */
    public void doSearchKeyword(String keyword) {
        // An empty keyword leaves the query unchanged and only reports an error and shows the
        // history. A non-empty one is recorded, hides the history and replaces any earlier keyword
        // in the map.
        boolean isNotEmpty = !TextUtils.isEmpty(keyword);
        if (isNotEmpty) {
            if (mSearchCallback != null) {
                mSearchCallback.showAddHistory(keyword);
                mSearchCallback.showHistoryView(false);
            }
            mQueryParams.put("keyword", keyword);
            showRecyclerView(true);
            doReload();
        } else {
            if (mSearchCallback != null) {
                mSearchCallback.onSearchFailure(R.string.search_keyword_empty_error);
                mSearchCallback.showHistoryView(true);
            }
        }
    }

    public void showRecyclerView(boolean isVisible) {
        mView.showRecyclerView(isVisible);
    }

    private void doReload() {
        // 2: loading state
        mView.showErrorLayout(2);
        // The loading state is set before the refresh, so it shows while page 1 is requested.
        onRefreshing();
    }

    @Override
    public void onLoadPageData(final boolean isRefresh) {
        // Refresh asks for page 1. Load-more uses the server's last next page and stops once that
        // is below 1.
        if (isRefresh || mNextPageNum >= 1) {
            mApiService.getGoodsList(isRefresh ? 1 : mNextPageNum, mPageSize, mQueryParams)
                    .enqueue(new ApiResultCallback<PageResult<ShopGoods>>() {
                        @Override
                        public void onSuccess(PageResult<ShopGoods> pageResult) {
                            mView.onLoadDataSuccess(pageResult.getList(), isRefresh);

                            mNextPageNum = pageResult.getNextPageNum();
                            //请求少于pageSize,即没数据了
                            if (pageResult.getSize() < mPageSize)
                                mView.showNotMore();

                            // Search success is reported only after the list and the paging state
                            // are updated.
                            if (mSearchCallback != null)
                                mSearchCallback.onSearchSuccess();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            Log.d("===",e.getMessage().toString());
                            // Only custom errors show the network tip, but the search callback
                            // hears of every failure.
                            if (e.isCustomError())
                                mView.showNetworkError(R.string.tip_network_error);
                            if (mSearchCallback != null)
                                mSearchCallback.onSearchFailure(R.string.search_error);
                        }

                        @Override
                        public void onComplete() {
                            mView.onComplete();
                        }
                    });
        } else {
            mView.showNotMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Defers to the default implementation from the contract interface.
        ShopCateGoodsContract.IPresenter.super.onLoadMore();
    }

    @Override
    public void onRefreshing() {
        ShopCateGoodsContract.IPresenter.super.onRefreshing();
    }

}
