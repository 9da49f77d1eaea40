/*
 * Adapts Retrofit's two callbacks to this three-step contract. It checks the HTTP status first,
 * then a missing body, then the server's own success flag, and raises an ApiException for each
 * failure case.
 */
package com.meldatix.dlapp.improve.network;

import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.utils.ApiResultEnum;

import retrofit.Callback;
import retrofit.Response;

/**
 * ApiResult 回调：code 为 0 时 onSuccess(data)，否则 onFailure(ApiException)，最后总是 onComplete()。
 * 401 由 TokenAuthenticator 刷新令牌，刷新失败时这里收到 code 401。
 */
public abstract class ApiResultCallback<T> implements Callback<ApiResult<T>> {
    /** 网络请求失败（无响应）时的错误码 */
    private static final int CODE_NETWORK_ERROR = -1;

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiException e);

    public abstract void onComplete();

    @Override
    public void onResponse(Response<ApiResult<T>> response) {
        ApiResult<T> result = response.body();
        // HTTP errors are checked before the body; the message comes from ApiResultEnum for the
        // status code, which is also given the HTTP reason phrase.
        if (!response.isSuccess()) {
            onFailure(new ApiException(response.code(), ApiResultEnum.valueOfCodeMessage(response.code(), response.message()), true));
        } else if (result == null) {
            // A successful HTTP status with no parsed body; it is marked customError like the
            // other client-side errors.
            onFailure(new ApiException(response.code(), "数据解析错误", true));
        } else if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            // A failure reported by the server keeps its code and message and has customError
            // false, so callers can tell it apart from client-side errors.
            onFailure(new ApiException(result.getCode(), result.getMessage(), false));
        }
        onComplete();
    }

    @Override
    public void onFailure(Throwable t) {
        // The Throwable is not passed on; callers see only code -1 and a fixed message.
        onFailure(new ApiException(CODE_NETWORK_ERROR, "网络链接错误", true));
        onComplete();
    }
}
