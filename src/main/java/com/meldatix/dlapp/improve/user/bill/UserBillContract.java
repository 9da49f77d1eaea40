/*
 * Pairs the bill list view, which shows pages of ProfitLogInfo, with a presenter that takes the
 * base list-loading calls.
 */
package com.meldatix.dlapp.improve.user.bill;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.user.ProfitLogInfo;

public interface UserBillContract {

    interface IView extends BaseListView<IPresenter, ProfitLogInfo> {
    }

    interface IPresenter extends BaseListPresenter {
    }
}
