/*
 * Drives the new shop home screen. The constructor registers itself with the view and at once
 * requests the banner ads and the category list, handing each result to the view on success. Goods
 * loading covers a single page. A refresh fetches the new goods list and passes it to the view,
 * while any other load only tells the view that there is no more data. Failed banner and category
 * requests are ignored. The goods request reports a network error on failure and ends with
 * onComplete either way.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.text.TextUtils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopHomeNewCateBean;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.supplier.AdImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

public class ShopHomeNewPresenter implements ShopHomeNewContract.IPresenter {
    private final ShopHomeNewContract.IView mView;
    private ApiService mApiService;
    //下一页加载的页码
    private int mNextPageNum = 1;
    //单页数据数量
    private int mPageSize = 10;
    private final Map<String, Object> mQueryParams = new HashMap<>();
    public ShopHomeNewPresenter(ShopHomeNewContract.IView view) {
        mView = view;
        // The view receives its presenter before the first request is started.
        mView.setPresenter(this);
        mApiService = RestClients.getClient();
        getMainBannerData();
        getMainCategoryData();
    }

    @Override
    public void getMainBannerData() {
        // Only the success callback acts. Failure and completion of the banner request leave the
        // view unchanged.
        mApiService.getAdImageList().enqueue(new ApiResultCallback<List<AdImage>>() {
            @Override
            public void onSuccess(List<AdImage> data) {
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
    public void getMainCategoryData() {
        mApiService.getShopHomeNewCateList().enqueue(new Callback<ShopHomeNewCateBean>() {
            @Override
            public void onResponse(Response<ShopHomeNewCateBean> response) {
                // Only a successful response reaches the view. Non-success responses and failures
                // leave the categories as they were.
                if(response.isSuccess()){
                    mView.handleMainCateList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void onLoadPageData(final boolean isRefresh) {
        // A load that is not a refresh never hits the network. It only tells the view that nothing
        // more is available.
        if (!isRefresh) {
            mView.showNotMore();
        } else {
            mApiService.getNewGoodsList().enqueue(new Callback<ShopMainNewGoodsEntity>() {
                @Override
                public void onResponse(Response<ShopMainNewGoodsEntity> response) {
                    if(response.isSuccess()){
                        // isRefresh is always true on this path, so the view always treats the
                        // result as a fresh first page.
                        mView.onLoadDataSuccess(response.body().getData(),isRefresh);
                    } else {
                        mView.showNetworkError(R.string.tip_network_error);
                    }
                    // onComplete runs after every response and after a failure.
                    mView.onComplete();
                }

                @Override
                public void onFailure(Throwable t) {
                    // The network error is shown for every failure.
                    mView.showNetworkError(R.string.tip_network_error);
                    // Calling onComplete after the error as well ensures the view ends its loading
                    // state on failures too.
                    mView.onComplete();
                }
            });

        }
    }

}
