/*
 * Pairs a list presenter with a ShopGoods list view. The presenter adds nothing to
 * BaseListPresenter, and the view adds only a RecyclerView visibility toggle.
 */
package com.meldatix.dlapp.improve.shop.other;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

public interface ShopCateGoodsContract {

    interface IPresenter extends BaseListPresenter {

    }

    interface IView extends BaseListView<IPresenter, ShopGoods> {

        /**
         * 是否显示RecyclerView
         *
         * @param isVisible true:显示,false:隐藏
         */
        void showRecyclerView(boolean isVisible);
    }
}
