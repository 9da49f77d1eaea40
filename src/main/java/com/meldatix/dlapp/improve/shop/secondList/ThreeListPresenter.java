/*
 * Loads pages of goods for ThreeListFragment from one of three endpoints, chosen by type: the
 * category goods list with the query map, the coupon goods list with the map, or the footprint
 * list with no filter. All three share the same paging. A refresh asks for page one, load-more
 * asks for the next page number from the last response, and a short page or a next page below 1
 * ends the list. The map and the type are set only in the constructors.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

import java.util.Map;

public class ThreeListPresenter implements ThreeListContract.IPresenter {

    private final ThreeListContract.IView mView;
    private ApiService mApiService;
    private int mNextPageNum = 1;
    private int mPageSize = 10;

    private Map<String, Object> mQueryParams;
    private int type;// 0 代表商品列表  1 代表券产品

    /**
     * Leaves type at 0, so this presenter loads the category goods list.
     */
    public ThreeListPresenter(ThreeListContract.IView view, Map<String, Object> map) {
        mView = view;
        mView.setPresenter(this);
        mApiService = RestClients.getClient();
        mQueryParams = map;
    }

    public ThreeListPresenter(ThreeListContract.IView view, Map<String, Object> map, int type) {
        mView = view;
        mView.setPresenter(this);
        mApiService = RestClients.getClient();
        mQueryParams = map;
        this.type = type;
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {
        // Stops load-more without a request once the server's next page number drops below 1.
        // Refreshes are always sent.
        if (!isRefresh && mNextPageNum < 1) {
            mView.showNotMore();
            return;
        }
        // 0 selects goods, and any other value selects coupons (2: the footprints, FootprintFragment).
        if (type == 0) {
            getData(isRefresh);
        } else {
            getCouponsData(isRefresh);
        }
    }

    private void getData(boolean isRefresh) {
        // A refresh restarts at page 1; otherwise the page number saved from the previous response
        // is used.
        int pageNumber = isRefresh ? 1 : mNextPageNum;
        mApiService.getGoodsCateGoodsList(pageNumber, mPageSize, mQueryParams).enqueue(new ApiResultCallback<PageResult<ShopGoods>>() {
            @Override
            public void onSuccess(PageResult<ShopGoods> data) {
                mView.onLoadDataSuccess(data.getList(), isRefresh);
                mNextPageNum = data.getNextPageNum();
                // Fewer items than the page size of 10 means this was the last page.
                if (data.getSize() < mPageSize) {
                    mView.showNotMore();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Only custom errors reach the view, as the network error message.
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

    private void getCouponsData(boolean isRefresh) {
        // Type 2 asks for footprints, which take no query map. Any other non-zero type uses the
        // coupons endpoint with the map.
        int pageNumber = isRefresh ? 1 : mNextPageNum;
        (type == 2 ? mApiService.getFootprintList(pageNumber, mPageSize) : mApiService.getCouponsGoodsList(pageNumber, mPageSize, mQueryParams)).enqueue(new ApiResultCallback<PageResult<ShopGoods>>() {
            @Override
            public void onSuccess(PageResult<ShopGoods> data) {
                mView.onLoadDataSuccess(data.getList(), isRefresh);
                // Shares mNextPageNum with getData. The type never changes after construction, so
                // a presenter only ever pages through one of the two methods.
                mNextPageNum = data.getNextPageNum();
                if (data.getSize() < mPageSize) {
                    mView.showNotMore();
                }
            }

            @Override
            public void onFailure(ApiException e) {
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
