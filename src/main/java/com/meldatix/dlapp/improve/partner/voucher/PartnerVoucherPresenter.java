/*
 * Pages voucher records from the REST API for one status filter and feeds them to the list view.
 * Each onLoadPageData call either refreshes from page 1 or continues from the page number saved
 * after the last success, and the callback reports rows, errors and completion back to the view.
 */
package com.meldatix.dlapp.improve.partner.voucher;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.partner.PartnerVoucher;

public class PartnerVoucherPresenter implements PartnerVoucherContract.IPresenter {

    private ApiService mApiService;
    private final PartnerVoucherContract.IView mView;
    /**
     * Passed to the list request as given, including null.
     */
    private Integer mStatus;

    private int mNextPageNum = 1;
    private int mPageSize = 20;

    public PartnerVoucherPresenter(PartnerVoucherContract.IView view, Integer status) {
        this.mView = view;
        this.mView.setPresenter(this);

        this.mStatus = status;
        this.mApiService = RestClients.getClient();
    }

    @Override
    public void onLoadPageData(final boolean isRefresh) {
        // Once the server returns a next page below 1, load-more calls skip the request and only
        // show the end of the list.
        if (isRefresh || mNextPageNum >= 1) {
            mApiService.getPartnerVoucherList(isRefresh ? 1 : mNextPageNum, mPageSize, mStatus)
                    .enqueue(new ApiResultCallback<PageResult<PartnerVoucher>>() {
                        @Override
                        public void onSuccess(PageResult<PartnerVoucher> data) {
                            mView.onLoadDataSuccess(data.getList(), isRefresh);
                            mNextPageNum = data.getNextPageNum();
                            //当请求条数不足pageSize时主动显示没有更多了
                            if (data.getSize() < mPageSize) {
                                mView.showNotMore();
                            }
                        }

                        @Override
                        public void onFailure(ApiException exception) {
                            // Only custom errors raise the network error message.
                            if (exception.isCustomError()) {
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
