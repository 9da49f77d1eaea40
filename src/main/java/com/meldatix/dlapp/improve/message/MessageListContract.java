package com.meldatix.dlapp.improve.message;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.message.MessageBean;

public interface MessageListContract {

    interface IView extends BaseListView<IPresenter, MessageBean> {
    }

    interface IPresenter extends BaseListPresenter {
    }

}
