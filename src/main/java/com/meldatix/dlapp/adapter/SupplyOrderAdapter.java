/*
 * Reuses OrderDetailAdapter's goods-row binding for one order in the order list, changing only the
 * row layout that gets inflated.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsListBean;

import java.util.List;

/**
 * 订单列表中一个订单的商品行：同订单详情的商品行，用列表的行布局
 */
public class SupplyOrderAdapter extends OrderDetailAdapter {

    public SupplyOrderAdapter(Context context, List<GoodsListBean> list) {
        super(context, list);
        // Assigned after the super call, so it replaces whatever the parent constructor put there.
        mItemLayout = R.layout.item_supply_order;
    }
}
