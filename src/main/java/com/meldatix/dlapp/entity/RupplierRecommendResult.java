/*
 * Holds a recommendation response: a success flag and a data object with a name and a list of
 * goods. Each goods entry carries prices, stock, sales, transport fields and an ordered image
 * list.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

public class RupplierRecommendResult extends BaseEntity {

    public DataBean data;
    public boolean success;

    public static class DataBean {
        public String name;
        public List<GoodsBean> goods;

        public static class GoodsBean {
            public int millId;
            public int goodId;
            public int goodsCategoryId;
            public String goodName;
            public String profile; // 商品简介
            /**
             * Only the shop price is a float. Market and cost prices are int, so a fractional
             * market price like 9.9 is rejected rather than rounded.
             */
            public float shopPrice; // 商城售价
            public int marketPrice; // 市场价
            public int costPrice; // 成本价
            public int status;
            public String approvalOpinion;
            public int volume; // 销量
            public int stock;       //库存
            public String barCode;
            public String keyWord;
            public long createTime;
            /**
             * These Object fields take whatever JSON type arrives, such as a map, list, String or
             * null, and need a type check before casting.
             */
            public Object updateTime;
            public String thumbnail;
            public String store;
            public String storeIp;
            public int transportId;
            public String transportName;
            public Object transportList;
            public int type;
            public int index;
            public int count;
            public int max;
            public int cursor;
            public int orderType;
            public String orderParam;
            public String strStatus;
            public int mAccount;
            public int sequence;
            public Object statusArr;
            public Object goodCategroyList;
            public Object parameterList;
            public String categoryName;
            public Object goodContentList;
            public List<GoodImageListBean> goodImageList;

            public static class GoodImageListBean {
                public int id;
                public int goodsId;
                public String thumbnail;
                public String source;
                public String title;
                public int type;
                public int orders; // 顺序
                public String store;
                public String storeIp;
            }
        }
    }
}
