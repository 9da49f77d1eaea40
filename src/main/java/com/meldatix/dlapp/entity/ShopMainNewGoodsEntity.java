package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Goods sections of the shop home: each section has a title image, a display type (1 list,
 * 2 two columns, 3 three columns) and its goods.
 */
public class ShopMainNewGoodsEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String iconUrl;
        private int borderDisplay;
        private int itemDisplayType;
        private List<ItemsBean> items;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getBorderDisplay() {
            return borderDisplay;
        }

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean extends HomeGoodsListBean {
        }
    }
}
