/*
 * Pairs the sign-in view, which shows results and a progress dialog, with the presenter, which
 * loads the month's signed dates and submits today's check-in.
 */
package com.meldatix.dlapp.improve.user.sign;

import com.meldatix.dlapp.network.model.user.SignCheckInReward;

import java.util.List;

/* 每日签到 */
public interface UserSignContract {

    interface IView {

        void setPresenter(IPresenter presenter);

        void onSignCheckInSuccess(SignCheckInReward data);

        void onSignCheckInFailure(String Message);

        /**
         * Each entry is a date string; the fragment reads the day from its third dash-separated
         * part.
         */
        void onLoadSignList(List<String> data);

        void showDialog(String info);

        void hideDialog();
    }

    interface IPresenter {

        void loadSignList();

        void doSignCheckIn();
    }
}
