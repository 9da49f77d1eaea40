/*
 * MVP contract for the cart list: the presenter loads cart data through getShoppingCarListData and
 * the view receives it in handleShoppingCarListData, both on top of the base list interfaces.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

public interface ShoppingCarContract {
    interface IPresenter extends BaseListPresenter {
        void getShoppingCarListData();
    }

    interface IView extends BaseListView<IPresenter, ShopGoods> {
        void handleShoppingCarListData(ShoppingCarListNewEntity shoppingCarListNewEntity);
    }
}
