/*
 * Loads the shopping cart list and pages of recommended goods, and passes results or error tips to
 * the view. The constructor registers this presenter with the view and takes the REST client that
 * every request uses. The next page number is kept between calls: a refresh always asks for page
 * 1, and loading more asks for the stored page.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

import retrofit.Callback;
import retrofit.Response;

public class ShoppingCarListPresenter implements ShoppingCarContract.IPresenter{
    /**
     * This is the page to request when not refreshing. It is replaced by the server's next page
     * number after each success, and a value below 1 means no further pages.
     */
    private int mNextPageNum = 1;
    /**
     * This is the fixed page size. A returned size smaller than this shows the no-more state.
     */
    private int mPageSize = 10;
    private final ShoppingCarContract.IView mView;
    private ApiService mApiService;
    public ShoppingCarListPresenter(ShoppingCarContract.IView view){
        mView=view;
        mView.setPresenter(this);
        mApiService = RestClients.getClient();
    }
    @Override
    public void getShoppingCarListData() {
        // Failures and unsuccessful responses show the network tip; only a successful body is
        // passed to the view.
        mApiService.getShoppingCarList().enqueue(new Callback<ShoppingCarListNewEntity>() {
            @Override
            public void onResponse(Response<ShoppingCarListNewEntity> response) {
                if (response.isSuccess()){
                    mView.handleShoppingCarListData(response.body());
                } else {
                    mView.showNetworkError(R.string.tip_network_error);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mView.showNetworkError(R.string.tip_network_error);
            }
        });
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {
        // Loading more with no next page shows the no-more state without sending any request. A
        // refresh skips this check.
        if ((!isRefresh && mNextPageNum < 1)) {
            mView.showNotMore();
        } else {
            mApiService.getGoodsRecommend(isRefresh ? 1 : mNextPageNum,
                    mPageSize)
                    .enqueue(new ApiResultCallback<PageResult<ShopGoods>>() {
                        @Override
                        public void onSuccess(PageResult<ShopGoods> data) {
                            mView.onLoadDataSuccess(data.getList(), isRefresh);
                            // For example, a refresh returns 10 items with next page 2, so the
                            // next load-more request asks for page 2.
                            mNextPageNum = data.getNextPageNum();
                            if (data.getSize() < mPageSize) {
                                mView.showNotMore();
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // Only custom errors show the network tip; other failures show nothing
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
}
