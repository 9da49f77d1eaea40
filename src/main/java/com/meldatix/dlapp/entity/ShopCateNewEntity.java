package com.meldatix.dlapp.entity;

import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.List;

/**
 * Category menu: the top categories, each holding its children.
 */
public class ShopCateNewEntity {
    private List<ShopGoodsCategory> data;

    public List<ShopGoodsCategory> getData() {
        return data;
    }
}
