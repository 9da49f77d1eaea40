package com.meldatix.dlapp.improve.redpackets;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.redpackets.RedPackets;

/**
 * [红包列表] 契约类
 */
public interface RedPacketsListContract {

    /**
     * View
     */
    interface IView extends BaseListView<IPresenter, RedPackets> {

    }

    /**
     * Presenter
     */
    interface IPresenter extends BaseListPresenter {

    }

}
