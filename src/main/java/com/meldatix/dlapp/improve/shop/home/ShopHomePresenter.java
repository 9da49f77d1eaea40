/*
 * Drives the shop home screen: each request goes through the ApiService from RestClients and hands
 * its result to the view through the contract's callbacks. The banner ads, the discount goods and
 * a live room's pull URL are one-shot requests whose failures do nothing here. The live room list
 * is paged, with mNextPageNum carried between calls so that load-more continues from where the
 * last response left off. The constructor registers the presenter with the view, so creating it is
 * all the wiring the view needs.
 */
package com.meldatix.dlapp.improve.shop.home;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.live.LiveRoom;
import com.meldatix.dlapp.network.model.live.LiveRoomPullUrl;
import com.meldatix.dlapp.network.model.supplier.AdImage;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsPromotion;

import java.util.List;

public class ShopHomePresenter implements ShopHomeContract.IPresenter {

    private final ShopHomeContract.IView mView;
    private ApiService mApiService;

    /**
     * Page to request on the next load-more. It is overwritten from each successful response, and
     * a value below 1 stops further paging.
     */
    private int mNextPageNum = 1;
    /**
     * Rooms requested per page; a response reporting fewer is taken as the last page.
     */
    private int mPageSize = 10;

    public ShopHomePresenter(ShopHomeContract.IView view) {
        this.mView = view;
        this.mView.setPresenter(this);
        this.mApiService = RestClients.getClient();
    }

    @Override
    public void getMainBannerData() {
        mApiService.getAdImageList()
                .enqueue(new ApiResultCallback<List<AdImage>>() {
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
    public void getMainDiscountGoods() {
        // Fixed arguments are sent, and only the list from the returned page reaches the view; the
        // other page data is dropped.
        mApiService.getPromotionList(1, 2, 1, 5)
                .enqueue(new ApiResultCallback<PageResult<ShopGoodsPromotion>>() {
                    @Override
                    public void onSuccess(PageResult<ShopGoodsPromotion> data) {
                        mView.handleMainDiscountGoods(data.getList());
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
    public void getLiveRoomPullUrl(final LiveRoom liveRoom) {
        // A null room sends no request, and the view gets no callback.
        if (liveRoom != null) {
            mApiService.getLiveRoomPullUrl(liveRoom.getId())
                    .enqueue(new ApiResultCallback<LiveRoomPullUrl>() {
                        @Override
                        public void onSuccess(LiveRoomPullUrl data) {
                            // The captured room is returned together with the URL, tying the
                            // asynchronous reply to the room that was requested.
                            mView.onLoadPullUrlSuccess(liveRoom, data.getPullUrl());
                        }

                        @Override
                        public void onFailure(ApiException e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onLoadPageData(final boolean isRefresh) {
        // A refresh always fetches page 1. Load-more runs only while the last known next page is
        // at least 1; otherwise the view is just told there is no more.
        if(isRefresh || mNextPageNum >= 1){
            mApiService.getLiveRoomList(isRefresh ? 1 : mNextPageNum, mPageSize)
                    .enqueue(new ApiResultCallback<PageResult<LiveRoom>>() {

                        @Override
                        public void onSuccess(PageResult<LiveRoom> pageResult) {
                            mView.onLoadDataSuccess(pageResult.getList(), isRefresh);

                            // Stored from the server's answer so the next load-more asks for the
                            // reported page, e.g. page 1 returning next page 2.
                            mNextPageNum = pageResult.getNextPageNum();
                            // E.g. a page reporting size 7 against mPageSize 10 marks the end of
                            // the list.
                            if(pageResult.getSize() < mPageSize)
                                mView.showNotMore();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // Only custom errors show the network tip; other failures show nothing
                            // here.
                            if (e.isCustomError())
                                mView.showNetworkError(R.string.tip_network_error);
                        }

                        @Override
                        public void onComplete() {
                            mView.onComplete();
                        }
                    });
        }else {
            mView.showNotMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Defers to the default implementation from the contract interface.
        ShopHomeContract.IPresenter.super.onLoadMore();
    }

    @Override
    public void onRefreshing() {
        ShopHomeContract.IPresenter.super.onRefreshing();
    }

}
