/*
 * Pairs ThreeListFragment with ThreeListPresenter, adding nothing to the base list contracts
 * except fixing the item type to ShopGoods.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

public interface ThreeListContract {

    interface IView extends BaseListView<IPresenter, ShopGoods> {
    }

    interface IPresenter extends BaseListPresenter {
    }
}
