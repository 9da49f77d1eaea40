/*
 * Pairs the presenter and view for the second-level goods list: beyond the base list contract, the
 * presenter fetches the top banner and the view receives it as a ShopGoodsCategory.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

public interface SecondListContract {
    interface IPresenter extends BaseListPresenter {
        /**
         * 顶部banner列表
         */
        void getMainBannerData();
    }

    interface IView extends BaseListView<IPresenter, ShopGoods> {
        /**
         * 处理 获取的 顶部banner列表 数据
         *
         * @param response 顶部banner列表
         */
        void handleMainBannerData(ShopGoodsCategory response);
    }
}
