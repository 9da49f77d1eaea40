/*
 * Loads bill records page by page through ApiService.getProfitLogList and passes each page to the
 * view. The query map holds the filters and is sent with every request: account types plus, once
 * set, year and month. mNextPageNum is the paging cursor, updated from each response. updateTime
 * changes the filter and restarts the list from page 1.
 */
package com.meldatix.dlapp.improve.user.bill;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.user.ProfitLogInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserBillPresenter implements UserBillContract.IPresenter {

    private final UserBillContract.IView mView;

    private ApiService mApiService;
    private Map<String, Object> mQueryMap;
    /**
     * The next page to request on a load-more; a refresh always asks for page 1 whatever this
     * holds.
     */
    private int mNextPageNum = 1;
    private int mPageSize = 20;

    public UserBillPresenter(UserBillContract.IView view, Map<String, Object> queryMap) {
        mView = view;
        mView.setPresenter(this);
        mApiService = RestClients.getClient();
        // A null map is replaced with an empty one, so updateTime can always put year and month
        // into it.
        mQueryMap = queryMap == null ? new LinkedHashMap<>() : queryMap;
    }

    /**
     * The new year and month replace any earlier ones in the shared map, so all later page
     * requests use them too.
     */
    public void updateTime(int year, int month) {
        mQueryMap.put("year", year);
        mQueryMap.put("month", month);
        doReload();
    }

    private void doReload() {
        mView.showErrorLayout(2);
        onRefreshing();
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {
        // A load-more runs only while the cursor is at least 1; a cursor below 1 from the last
        // response makes the view show "no more" without a request.
        if (isRefresh || mNextPageNum >= 1) {
            mApiService.getProfitLogList(isRefresh ? 1 : mNextPageNum, mPageSize, mQueryMap)
                    .enqueue(new ApiResultCallback<PageResult<ProfitLogInfo>>() {
                        @Override
                        public void onSuccess(PageResult<ProfitLogInfo> data) {
                            mView.onLoadDataSuccess(data.getList(), isRefresh);
                            // The cursor comes from the server rather than being counted here, so
                            // the next load-more asks exactly for the page the response names.
                            mNextPageNum = data.getNextPageNum();
                            // A short page marks the end: with mPageSize 20, a response of 12
                            // items shows "no more".
                            if (data.getSize() < mPageSize) {
                                mView.showNotMore();
                            }
                            // The list scrolls back to the top only after a refresh that returned
                            // at least one item.
                            if (isRefresh && data.getSize() > 0) {
                                mView.onScrollToTop();
                            }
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
                            // Runs after both success and failure, so the view can end its loading
                            // state either way.
                            mView.onComplete();
                        }
                    });
        } else mView.showNotMore();
    }
}
