/*
 * Sends the sign-in requests through the ApiService from RestClients and hands the results to the
 * view. Construction registers the presenter with its view. loadSignList forwards the signed
 * dates. doSignCheckIn shows a progress dialog, reports success or failure, and hides the dialog
 * in onComplete.
 */
package com.meldatix.dlapp.improve.user.sign;

import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.user.SignCheckInReward;

import java.util.List;

/* 每日签到 */
public class UserSignPresenter implements UserSignContract.IPresenter {

    private ApiService mApiService;
    private final UserSignContract.IView mView;

    /**
     * Calls setPresenter on the view, so creating the presenter is what wires the view to it.
     */
    public UserSignPresenter(UserSignContract.IView view) {
        mView = view;
        mView.setPresenter(this);

        mApiService = RestClients.getClient();
    }

    @Override
    public void loadSignList() {
        mApiService
                .getSignList()
                .enqueue(new ApiResultCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        mView.onLoadSignList(data);
                    }

                    // A failed list load is ignored, so the grid keeps every day unsigned and the
                    // button stays in its initial state.
                    @Override
                    public void onFailure(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void doSignCheckIn() {
        // Shown before the request is queued and hidden in onComplete.
        mView.showDialog("正在提交中...");
        mApiService
                .signCheckIn()
                .enqueue(new ApiResultCallback<SignCheckInReward>() {
                    @Override
                    public void onSuccess(SignCheckInReward data) {
                        mView.onSignCheckInSuccess(data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The exception message becomes the toast text in the fragment.
                        mView.onSignCheckInFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideDialog();
                    }
                });
    }
}
