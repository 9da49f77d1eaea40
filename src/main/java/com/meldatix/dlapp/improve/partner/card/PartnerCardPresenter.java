/*
 * Loads card records a page at a time from the REST API for one card type and pushes them into the
 * list view. The view calls onLoadPageData to refresh or load more; the presenter keeps the next
 * page number between calls and reports rows, errors and completion back to the view.
 */
package com.meldatix.dlapp.improve.partner.card;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.partner.PartnerCard;

public class PartnerCardPresenter implements PartnerCardContract.IPresenter {

    private ApiService mApiService;
    private final PartnerCardContract.IView mView;
    private int mCardType;

    /**
     * The next page as reported by the server; it starts at 1, and a value below 1 stops further
     * load-more requests.
     */
    private int mNextPageNum = 1;
    private int mPageSize = 20;

    public PartnerCardPresenter(PartnerCardContract.IView view, int cardType) {
        this.mView = view;
        this.mView.setPresenter(this);

        this.mCardType = cardType;
        this.mApiService = RestClients.getClient();
    }

    @Override
    public void onLoadPageData(final boolean isRefresh) {
        // A refresh always asks for page 1; load-more uses the stored number, so after a response
        // giving next page 3, the next call requests page 3.
        if (isRefresh || mNextPageNum >= 1) {
            mApiService.getPartnerCardList(isRefresh ? 1 : mNextPageNum, mPageSize, mCardType)
                    .enqueue(new ApiResultCallback<PageResult<PartnerCard>>() {
                        @Override
                        public void onSuccess(PageResult<PartnerCard> data) {
                            mView.onLoadDataSuccess(data.getList(), isRefresh);
                            mNextPageNum = data.getNextPageNum();
                            //当请求条数不足pageSize时主动显示没有更多了
                            if (data.getSize() < mPageSize) {
                                mView.showNotMore();
                            }
                        }

                        @Override
                        public void onFailure(ApiException exception) {
                            // Only custom errors produce the network error message; other failures
                            // show nothing here.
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
