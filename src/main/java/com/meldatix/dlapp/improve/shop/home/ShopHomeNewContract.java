/*
 * Declares the view and presenter of the shop home page: the presenter loads categories and
 * banners, and the view receives them alongside the goods list inherited from the base list
 * contract.
 */
package com.meldatix.dlapp.improve.shop.home;

import com.meldatix.dlapp.entity.ShopHomeNewCateBean;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.supplier.AdImage;

import java.util.List;

/**
 * 店铺首页模块契约接口类.
 */

public interface ShopHomeNewContract {
    /**
     * List items are the goods rows that ShopHomeNewAdapter shows.
     */
    interface IView extends BaseListView<ShopHomeNewContract.IPresenter, ShopMainNewGoodsEntity.DataBean> {

        /**
         * 处理主页分类数据
         *
         * @param cateList 分类返回数据
         */
        void handleMainCateList(ShopHomeNewCateBean.DataBean cateList);

        /**
         * Receives the ad images loaded by getMainBannerData.
         */
        void handleMainBannerData(List<AdImage> banner);

    }

    interface IPresenter extends BaseListPresenter {

        /**
         * 获取主页分类列表
         */
        void getMainCategoryData();

        /**
         * Results are delivered to IView.handleMainBannerData.
         */
        void getMainBannerData();
    }


}
