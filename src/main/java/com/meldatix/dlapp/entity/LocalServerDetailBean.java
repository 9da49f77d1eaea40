package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * A local-life deal: price, the points it may be offset with, its shop, set meal, validity,
 * purchase notes (a JSON array of LocalServerPurchaseNoteBean) and other deals of the shop.
 */
public class LocalServerDetailBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String name;
        public String cover;
        public double teamBuyPrice;
        public double cloudOffset;
        public String onlineTime;
        public String offlineTime;
        public int consumeStartTime;
        public int consumeEndTime;
        public String purchaseNote;
        public LocalShopBean localShop;
        public List<SetMealListBean> setMealList;
        public List<OtherLifesBean> otherLifes;

        public static class LocalShopBean {
            public String shopName;
            public String detailAddress;
            public String mobile;
            public String profile;
        }

        public static class SetMealListBean {
            public String name;
            public int num;
            public double price;
        }

        public static class OtherLifesBean {
            public int lifeId;
            public String name;
            public String cover;
            public double teamBuyPrice;
            public int saleCount;
        }
    }
}
