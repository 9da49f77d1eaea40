/*
 * Static wrappers for the goods, category and supplier endpoints, each building its own NetTask
 * typed to the result class and returning the response through the caller's callback. Every task
 * here is constructed with an extra false argument, unlike the address calls. Three calls use the
 * getData overload that takes a dialog flag: getGoodsList forwards the caller's showdialog, while
 * getSupplierRecommend and getCateMenu fix it to false. The two category-list and goods-recommend
 * calls use the shorter overload.
 */
package com.meldatix.dlapp.network.api;

import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.GoodsCateListResult;
import com.meldatix.dlapp.entity.GoodsCateMenuResult;
import com.meldatix.dlapp.entity.GoodsRecommendResult;
import com.meldatix.dlapp.entity.RupplierRecommendResult;
import com.meldatix.dlapp.entity.SupplyEntity;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.NetTask;
import com.meldatix.dlapp.network.Url;

import java.util.HashMap;

public class GoodsAPi {

    public static void getGoodsList(BaseActivity context,boolean showdialog, HashMap<String, String> pramets, Callback<SupplyEntity> callback) {
        NetTask<SupplyEntity> netTask = new NetTask<>(SupplyEntity.class, context,false);
        // Only this method in the class lets the caller pick the flag passed to getData.
        netTask.getData(0,showdialog, Url.GOODS_LIST, pramets, callback);
    }

    public static void getGoodsCateList(BaseActivity context, HashMap<String, String> pramets, Callback<GoodsCateListResult> callback) {
        NetTask<GoodsCateListResult> netTask = new NetTask<>(GoodsCateListResult.class, context,false);
        netTask.getData(0, Url.GOODSCATE_LIST, pramets, callback);
    }

    public static void getGoodsRecommend(BaseActivity context, HashMap<String, String> pramets, Callback<GoodsRecommendResult> callback) {
        NetTask<GoodsRecommendResult> netTask = new NetTask<>(GoodsRecommendResult.class, context,false);
        netTask.getData(0, Url.GOODS_RECOMMEND, pramets, callback);
    }

    public static void getSupplierRecommend(BaseActivity context, HashMap<String, String> pramets, Callback<RupplierRecommendResult> callback) {
        NetTask<RupplierRecommendResult> netTask = new NetTask<>(RupplierRecommendResult.class, context,false);
        // The flag is fixed to false here and in getCateMenu, whatever the caller needs.
        netTask.getData(0,false, Url.SUPPLIER_RECOMMEND, pramets, callback);
    }

    public static void getCateMenu(BaseActivity context, HashMap<String, String> pramets, Callback<GoodsCateMenuResult> callback) {
        NetTask<GoodsCateMenuResult> netTask = new NetTask<>(GoodsCateMenuResult.class, context,false);
        netTask.getData(0,false, Url.GOODSCATE_MENU, pramets, callback);
    }



}
