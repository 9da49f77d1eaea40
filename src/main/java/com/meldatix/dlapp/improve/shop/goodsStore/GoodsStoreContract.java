/*
 * Pairs the store page's view and presenter: the view takes goods list pages plus the store header
 * entity, and the presenter adds a header fetch to list paging.
 */
package com.meldatix.dlapp.improve.shop.goodsStore;

import com.meldatix.dlapp.entity.MillEntivity;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

/**
 * 店铺首页契约
 */
public interface GoodsStoreContract {

    interface IView extends BaseListView<GoodsStoreContract.IPresenter, ShopGoods> {

        void handleMainTopData(MillEntivity result);

    }

    interface IPresenter extends BaseListPresenter {
        void getMainTopData();
    }

}
