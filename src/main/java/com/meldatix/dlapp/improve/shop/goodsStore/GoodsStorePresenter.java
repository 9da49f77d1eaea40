/*
 * Serves the store page: fetches the supplier header by millId and pages through the supplier's
 * goods, pushing both into the view. The constructor registers itself with the view and at once
 * requests page 1, so the list load starts as soon as the presenter exists. Page state lives in
 * mNextPageNum, taken from each response; a refresh always asks for page 1, and load-more uses the
 * stored number.
 */
package com.meldatix.dlapp.improve.shop.goodsStore;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.MillEntivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

/**
 * 店铺首页控制器
 */
public class GoodsStorePresenter implements GoodsStoreContract.IPresenter {

    /**
     * Next page number as reported by the server; a value below 1 makes load-more stop and report
     * no more data.
     */
    private int mNextPageNum = 1;//下一页页码

    private int mPageSize = 10;//每页有多少条数据

    /**
     * Holds supplierId for every list request; setMapData replaces the whole map.
     */
    private Map<String, Object> mQueryParams = new HashMap<>();//查询参数

    private final GoodsStoreContract.IView mView;

    private ApiService mApiService;//网络请求

    private String millId;


    public GoodsStorePresenter(GoodsStoreContract.IView view, String mId) {
        mView = view;
        mView.setPresenter(this);
        this.millId = mId;
        mApiService = RestClients.getClient();//网络请求
        mQueryParams.put("supplierId", mId);
        setMapData(mQueryParams);
    }

    /**
     * 接收查询参数
     *
     * @param params
     */
    public void setMapData(Map<String, Object> params) {
        // Replacing the parameters always triggers a refresh from page 1, so old and new results
        // are not mixed in one list.
        mQueryParams = params;
        getData(true);//刷新，清空列表
    }

    /**
     * 获取店铺头部数据
     */
    @Override
    public void getMainTopData() {
        mApiService.getMillId(millId)
                .enqueue(new Callback<MillEntivity>() {
                    @Override
                    public void onResponse(Response<MillEntivity> response) {
                        // The body is handed over only when present. A failed request is ignored and the
                        // header keeps its current state.
                        MillEntivity body = response.body();
                        if (body != null) {
                            mView.handleMainTopData(body);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


    @Override
    public void onLoadMore() {
        GoodsStoreContract.IPresenter.super.onLoadMore();
    }

    @Override
    public void onRefreshing() {
        GoodsStoreContract.IPresenter.super.onRefreshing();
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {//加载更多,true刷新，false加载更多
        // Load-more with mNextPageNum below 1, e.g. 0 from the last response, reports no more data
        // without a request; refreshes always go through.
        if (!isRefresh && mNextPageNum < 1) {
            mView.showNotMore();
            return;
        }
        getData(isRefresh);
    }

    private void getData(final boolean isRefresh) {//获取列表信息
        // A refresh requests page 1 and load-more the stored next page, each with a page size of
        // 10.
        mApiService.getMillIdList(isRefresh ? 1 : mNextPageNum, mPageSize, mQueryParams).enqueue(new ApiResultCallback<PageResult<ShopGoods>>() {
            @Override
            public void onSuccess(PageResult<ShopGoods> data) {
                mView.onLoadDataSuccess(data.getList(), isRefresh);//页面数据
                mNextPageNum = data.getNextPageNum();//下一页
                // A short page ends paging: with page size 10, a response holding 7 items triggers
                // showNotMore after the items are shown.
                if (data.getSize() < mPageSize) {//当前页面的数据如果小于每页的数据，说明时最后一页了
                    mView.showNotMore();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Only custom API errors show the network-error tip; other failures show nothing
                // to the user.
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
