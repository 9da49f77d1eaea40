/*
 * Declares the view and presenter pair for the shop home screen. The presenter fetches banner ads,
 * discounted goods and a live room's stream address, and the view receives each result through a
 * matching handle or success callback.
 */
package com.meldatix.dlapp.improve.shop.home;

import com.meldatix.dlapp.improve.base.BaseListPresenter;
import com.meldatix.dlapp.improve.base.BaseListView;
import com.meldatix.dlapp.network.model.live.LiveRoom;
import com.meldatix.dlapp.network.model.supplier.AdImage;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsPromotion;

import java.util.List;

public interface ShopHomeContract {

    interface IView extends BaseListView<IPresenter, LiveRoom> {

        void handleMainBannerData(List<AdImage> data);

        void handleMainDiscountGoods(List<ShopGoodsPromotion> data);

        void onLoadPullUrlSuccess(LiveRoom liveRoom, String url);
    }

    interface IPresenter extends BaseListPresenter {

        void getMainBannerData();

        void getMainDiscountGoods();

        void getLiveRoomPullUrl(LiveRoom liveRoom);
    }

}
