/*
 * Loads the fans list page by page for the view and tracks which page to ask for next. A refresh
 * always asks for page 1; a load-more asks for mNextPageNum, which is replaced by the server's
 * next page number after each success. The view receives the rows, a not-more signal when a page
 * comes back short or the next page number is below 1, and onComplete when each request ends.
 */
package com.meldatix.dlapp.improve.user.fans;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.user.UserFansInfo;

/**
 * 我的粉丝Presenter
 */

public class UserFansPresenter implements UserFansContract.IPresenter {

    private final UserFansContract.IView mView;
    private ApiService mApiService;

    // 下一页数据页码
    private int mNextPageNum = 1;
    // 分页大小
    private int mPageSize = 20;

    public UserFansPresenter(UserFansContract.IView view) {
        mView = view;
        // Registering itself on the view is what links the two; the fragment never stores the
        // presenter by other means.
        mView.setPresenter(this);

        mApiService = RestClients.getClient();
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {
        // A refresh bypasses the page check; for example, after the server returned next page 0,
        // only a refresh can load again.
        if(isRefresh || mNextPageNum >= 1) {
            mApiService.getFansList(isRefresh ? 1 : mNextPageNum, mPageSize).enqueue(new ApiResultCallback<PageResult<UserFansInfo>>() {
                @Override
                public void onSuccess(PageResult<UserFansInfo> data) {
                    mView.onLoadDataSuccess(data.getList(), isRefresh);
                    mNextPageNum = data.getNextPageNum();
                    // With mPageSize 20, a page of 12 rows triggers showNotMore, while exactly 20
                    // rows leaves more to load.
                    if(data.getSize() < mPageSize) {
                        // 返回的分页列表长度小于分页大小时，认为不存在下一页
                        mView.showNotMore();
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    // Only errors flagged as custom show the network error tip; others pass
                    // silently to onComplete.
                    if(e.isCustomError()) {
                        mView.showNetworkError(R.string.tip_network_error);
                    }
                }

                @Override
                public void onComplete() {
                    mView.onComplete();
                }
            });
        }else {
            // 如果下一页页码<1，认为不存在下一页
            mView.showNotMore();
        }
    }
}
