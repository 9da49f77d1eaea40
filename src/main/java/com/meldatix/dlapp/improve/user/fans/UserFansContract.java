/*
 * Ties the fans list view to its presenter through the generic list contracts, adding no methods
 * of its own.
 */
package com.meldatix.dlapp.improve.user.fans;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.user.UserFansInfo;

/**
 * 我的粉丝Contract
 */

public interface UserFansContract {

    interface IView extends BaseListView<IPresenter, UserFansInfo> {}

    interface IPresenter extends BaseListPresenter {}
}
