/*
 * Routes a tapped coupon to the screen its targetUrl points at: a coupon-filtered product list, a
 * single goods detail page, or a web page, tested in that order. Before testing, it closes any
 * open GoodsDetailNewActivity through AppManager, so that happens even when no branch starts
 * anything.
 */
package com.meldatix.dlapp.improve.coupons;

import android.content.Context;
import android.content.Intent;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.secondList.ThreeListActivity;
import com.meldatix.dlapp.improve.web.WebActivity;
import com.meldatix.dlapp.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @description : 优惠券的跳转工具类
 */
public class CouponsUtil {
    public static void goToNextActivity(Context mContext, MyCouponsEntity myCouponsEntity) {
        Map<String, Object> mQueryParams = new HashMap<>();
        AppManager.getInstance().killActivity(GoodsDetailNewActivity.class);
        // The app-scheme tests use contains, so the first branch that matches wins. A URL that
        // matches neither scheme and fails StringUtils.isUrl starts nothing.
        if (myCouponsEntity.targetUrl.contains("ldd://shop/coupon/products")) {
            mQueryParams.put("couponId", myCouponsEntity.couponId + "");
            Intent intent = new Intent(mContext, ThreeListActivity.class);
            intent.putExtra("title", myCouponsEntity.title);
            // HashMap implements Serializable, so the cast holds and the whole query map travels
            // as one extra; "type" is always "1" on this route.
            intent.putExtra("map", (Serializable) mQueryParams);
            intent.putExtra("type", "1");
            mContext.startActivity(intent);
        } else if (myCouponsEntity.targetUrl.contains("ldd://shop/goods/details")) {
            Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
            String[] urlParts = myCouponsEntity.targetUrl.split("\\?");
            if (urlParts.length > 1) {
                String goodsId = StringUtils.getKeyValueStat(urlParts[1], "goodsId", "=");
                intent.putExtra("goodsid", goodsId);
                mContext.startActivity(intent);
            }
        } else if (StringUtils.isUrl(myCouponsEntity.targetUrl)) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title", myCouponsEntity.title);
            intent.putExtra("url", myCouponsEntity.targetUrl);
            mContext.startActivity(intent);
        }
    }
}
