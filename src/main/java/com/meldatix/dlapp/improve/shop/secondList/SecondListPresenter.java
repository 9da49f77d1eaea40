/*
 * Loads data for the category list screen: the category record that fills the header, and pages of
 * goods filtered and sorted by a query map. The constructor attaches itself to the view and seeds
 * the map with the category id, sort type 0 and mode true. setMapData swaps in the view's map and
 * reloads page one. Each page request records the server's next page number, which onLoadPageData
 * uses for load-more.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.HashMap;
import java.util.Map;

public class SecondListPresenter implements SecondListContract.IPresenter {

    private final SecondListContract.IView mView;
    private ApiService mApiService;
    private String redirectId;
    /**
     * The next page to request. A value below 1 from the server ends load-more.
     */
    private int mNextPageNum = 1;
    private int mPageSize = 10;
    private Map<String, Object> mQueryParams = new HashMap<>();//条件

    public SecondListPresenter(SecondListContract.IView view, String redirectId) {
        mView = view;
        mView.setPresenter(this);
        this.redirectId = redirectId;
        mApiService = RestClients.getClient();
        mQueryParams.put("cateId", redirectId);
        mQueryParams.put("orderByType", 0);
        mQueryParams.put("orderByMode", true);
    }

    public void setMapData(Map<String, Object> map) {
        // Replaces the map instead of merging into it, so the caller's map must carry cateId
        // itself. The fragment's map does.
        mQueryParams = map;
        getData(true);
    }

    @Override
    public void getMainBannerData() {
        // Uses the fixed redirectId rather than the query map. Failures are ignored, so the header
        // stays as it was.
        mApiService.getGoodsCateInfo(redirectId).enqueue(new ApiResultCallback<ShopGoodsCategory>() {
            @Override
            public void onSuccess(ShopGoodsCategory data) {
                mView.handleMainBannerData(data);
            }

            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {
        // A next page number below 1 means the server reported no more pages, so load-more stops
        // without sending a request. A refresh is always sent.
        if (!isRefresh && mNextPageNum < 1) {
            mView.showNotMore();
            return;
        }
        getData(isRefresh);
    }

    private void getData(boolean isRefresh) {
        int pageNumber = isRefresh ? 1 : mNextPageNum;
        mApiService.getGoodsCateGoodsList(pageNumber, mPageSize, mQueryParams).enqueue(new ApiResultCallback<PageResult<ShopGoods>>() {
            @Override
            public void onSuccess(PageResult<ShopGoods> data) {
                mView.onLoadDataSuccess(data.getList(), isRefresh);
                mNextPageNum = data.getNextPageNum();
                // A short page ends the list. For example, 7 items against a page size of 10 makes
                // the view show that there is no more.
                if (data.getSize() < mPageSize) {
                    mView.showNotMore();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Only custom errors show the network error text; other failures show nothing
                // here.
                if (e.isCustomError()) {
                    mView.showNetworkError(R.string.tip_network_error);
                }
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
