/*
 * Holds one parsed page of goods. data wraps goodsList, and each GoodsListBean row carries its id,
 * name, cover, shop name, three amounts, volume and type as public fields.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * One page of goods of a category.
 */
public class SupplyEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<GoodsListBean> goodsList;

        public static class GoodsListBean {
            public int goodId;
            public String name;
            public String cover;
            public String shopname;
            public double price;
            public double deduction;
            public double mAccount;
            public int volume;
            public int type;
        }
    }
}
