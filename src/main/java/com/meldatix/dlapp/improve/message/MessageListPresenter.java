/*
 * Pages through one type of message list for its view; the server decides the number of the next
 * page. The constructor registers the presenter with the view. Each load either restarts at page 1
 * or asks for the stored next page, passes the list to the view, and then records the next page
 * and whether more pages remain. The view's onComplete runs after every response or failure.
 */
package com.meldatix.dlapp.improve.message;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.message.MessageBean;

/**
 * 消息列表Presenter，msgType：0 订单消息，1 推送消息，2 互动消息
 */
public class MessageListPresenter implements MessageListContract.IPresenter {

    private final MessageListContract.IView mView;
    private ApiService mApiService;
    private int mMsgType;

    // 下一页数据页码
    private int mNextPageNum = 1;
    // 分页大小
    private int mPageSize = 20;

    public MessageListPresenter(MessageListContract.IView view, int msgType) {
        mView = view;
        mMsgType = msgType;
        mView.setPresenter(this);

        mApiService = RestClients.getClient();
    }

    @Override
    public void onLoadPageData(boolean isRefresh) {
        // A refresh always goes ahead; a further page only while the last next-page number from
        // the server is at least 1.
        if (isRefresh || mNextPageNum >= 1) {
            mApiService.getMessageList(isRefresh ? 1 : mNextPageNum, mPageSize, mMsgType).enqueue(new ApiResultCallback<PageResult<MessageBean>>() {
                @Override
                public void onSuccess(PageResult<MessageBean> data) {
                    mView.onLoadDataSuccess(data.getList(), isRefresh);
                    // Even after a refresh, the next page comes from this response, not from a
                    // local count.
                    mNextPageNum = data.getNextPageNum();
                    // 返回的分页列表长度小于分页大小时，认为不存在下一页
                    if (data.getSize() < mPageSize) {
                        mView.showNotMore();
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    // Only local errors (network failure, HTTP error, empty body) show a message
                    // here; errors reported in the server's result code are not shown.
                    if (e.isCustomError()) {
                        mView.showNetworkError(R.string.tip_network_error);
                    }
                }

                @Override
                public void onComplete() {
                    // ApiResultCallback calls this after success and failure alike.
                    mView.onComplete();
                }
            });
        } else {
            // 如果下一页页码<1，认为不存在下一页
            mView.showNotMore();
        }
    }
}
