/*
 * Same request flow as NetLoginTask: a GET or POST through RestClients with a progress dialog on a
 * weakly held activity, and a Gson parse of the string body into the caller's entity type. Only a
 * 200 status is parsed and passed on. Any other status is handed to the activity's isLogin with
 * the code. A parsed entity with code 0 goes to callback.onSuccess; any other code shows the
 * ApiResultEnum message as a toast. Transport failures call onFail and stop the dialog when the
 * activity still exists.
 */
package com.meldatix.dlapp.network;

import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit.Call;
import retrofit.Response;

public class NetTask<T extends BaseEntity> {
    private Class<T> tClass;
    /**
     * A weak reference, so that a pending request does not keep the activity reachable; responses
     * arriving after collection are ignored.
     */
    private WeakReference<BaseActivity> basicActivity;
    private boolean hasHeader=true;
    private NetTask() {

    }

    public NetTask(Class<T> tClass, BaseActivity basicActivity, boolean hasHeader) {
        this.tClass = tClass;
        this.basicActivity = new WeakReference<>(basicActivity);
        this.hasHeader = hasHeader;
    }public NetTask(Class<T> tClass, BaseActivity basicActivity) {
        this(tClass, basicActivity,true);
    }

    /**
     * Overload that always shows the progress dialog; it accepts a raw Callback.
     */
    public void getData(final int type, String url, HashMap<String, String> params, final Callback callback) {
        getData(type, true, url, params, callback);
    }

    public void getData(final int type, boolean isShowDialog, String url, HashMap<String, String> params, final Callback<T> callback) {

        if (basicActivity != null && isShowDialog) {
            basicActivity.get().startMyDialog();
        }
        Call<String> call = null;

        // Type 0 issues a GET and type 1 a POST through the service that hasHeader selects.
        if (type == 0) {
            call = RestClients.getClient(hasHeader).get(url, params);
        } else if (type == 1) {
            call = RestClients.getClient(hasHeader).post(url, params);
        }
        call.enqueue(new retrofit.Callback<String>() {

            @Override
            public void onResponse(Response<String> response) {
                // Returns quietly when the activity has been collected, with no toast and no
                // callback.
                if (basicActivity.get() == null) {
                    return;
                }
                // A status of exactly 200 reaches dialog dismissal and parsing; every other status
                // goes to isLogin below.
                if (response.code()==200){
                    basicActivity.get().stopMyDialog();
                    if (response.raw().code() != 200) {
                        if (response.raw().code() == 401) {
                            basicActivity.get().refresh();
                        } else if (response.raw().code() == 400) {
                            basicActivity.get().showToast("账号或密码错误");
                        } else if (response.raw().code() == 500) {
                            basicActivity.get().showToast("服务器忙着呢，请稍后再试");
                        } else if (response.raw().code() == 502) {
                            basicActivity.get().showToast("服务器维护中");
                        } else {
                            basicActivity.get().showToast("网络链接错误 ");
                        }
                    }
                    Gson gson = new Gson();
                    // The body is parsed only when a callback exists and the body is non-null;
                    // code 0 is success.
                    if (callback != null && response.body() != null) {
                        T t = gson.fromJson(response.body(), tClass);
                        if (t.code == 0) {
                            callback.onSuccess(t);
                        } else {

                            basicActivity.get().showToast(ApiResultEnum.valueOfCodeMessage(t.code,t.message));
                        }
                    }
                }else {
                    // Non-200 statuses pass their numeric code to the activity, for example 401 or
                    // 500.
                    basicActivity.get().isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Util.E(t.getMessage() + t.getCause());
                if (callback != null) {
                    callback.onFail(t.getMessage());
                }
                // Checks both the reference and its referent, since the activity may have been
                // collected while the call was in flight.
                if (basicActivity != null && basicActivity.get() != null)
                    basicActivity.get().stopMyDialog();
            }
        });
    }
}
