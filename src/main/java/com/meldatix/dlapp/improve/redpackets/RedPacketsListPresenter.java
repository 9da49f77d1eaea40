/*
 * Loads red packets page by page for one list view and sends the same query map with every
 * request. A refresh always asks for page 1; a load-more asks for the page number the previous
 * response reported. A stored page number below 1 ends paging without a request. Results, end of
 * list, scroll-to-top and network errors are all pushed to the view, and onComplete is passed
 * straight through.
 */
package com.meldatix.dlapp.improve.redpackets;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.redpackets.RedPackets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * [红包列表] 数据加载及逻辑交互处理类
 */
public class RedPacketsListPresenter implements RedPacketsListContract.IPresenter {

    private final RedPacketsListContract.IView mView;
    private ApiService mApiService;
    private Map<String, Object> mQueryMap;
    /**
     * Starts at 1 and is replaced by getNextPageNum from each successful response.
     */
    private int mNextPageNum = 1;
    private int mPageSize = 20;

    public RedPacketsListPresenter(RedPacketsListContract.IView view,
                                   Map<String, Object> queryMap) {
        mView = view;
        mView.setPresenter(this);
        mApiService = RestClients.getClient();
        // A null map is swapped for an empty one, so requests never receive null as the query.
        if (queryMap == null) {
            queryMap = new LinkedHashMap<>();
        }
        mQueryMap = queryMap;
    }

    @Override
    public void onLoadPageData(final boolean isRefresh) {
        if (isRefresh || mNextPageNum >= 1) {
            int pageNum = isRefresh ? 1 : mNextPageNum;
            mApiService.getRedPacketsList(pageNum, mPageSize, mQueryMap)
                    .enqueue(new ApiResultCallback<PageResult<RedPackets>>() {
                        @Override
                        public void onSuccess(PageResult<RedPackets> data) {
                            mView.onLoadDataSuccess(data.getList(), isRefresh);
                            mNextPageNum = data.getNextPageNum();
                            // A short page ends paging, for example 13 items against the page size
                            // of 20.
                            if (data.getSize() < mPageSize) {
                                mView.showNotMore();
                            }
                            // Scrolls to the top only on a refresh that returned items, so loading
                            // more never jumps back to the top.
                            if (isRefresh && data.getSize() > 0) {
                                mView.onScrollToTop();
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // Only errors for which isCustomError is true show the network
                            // message; other failures show nothing here.
                            if (e.isCustomError()) {
                                mView.showNetworkError(R.string.tip_network_error);
                            }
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
}
