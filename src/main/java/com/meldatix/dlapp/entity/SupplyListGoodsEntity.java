/*
 * Maps a paged goods list response: a status header, then page numbers and totals, then goods
 * entries. Each entry carries supplier, price, sales, limits and an optional promotion object.
 * Gson builds every level by key.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠物品中商品列表
 *
 */

public class SupplyListGoodsEntity {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("pageNum")
        public int pageNum;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("size")
        public int size;
        @SerializedName("total")
        public int total;
        /**
         * Bound to the JSON key "list", not goodsList. Changing the annotation value, not the
         * field name, is what changes the key Gson expects.
         */
        @SerializedName("list")
        public List<GoodsListBean> goodsList;

        public static class GoodsListBean {

            @SerializedName("id")
            public int id;
            @SerializedName("supplierId")
            public int supplierId;
            @SerializedName("supplierName")
            public String supplierName;
            @SerializedName("name")
            public String name;
            @SerializedName("cover")
            public String cover;
            /**
             * A double so prices like 19.9 parse. deduction below is a double for the same reason,
             * while volume and buyLimit must arrive as whole numbers.
             */
            @SerializedName("shopPrice")
            public double shopPrice;
            @SerializedName("volume")
            public int volume;
            @SerializedName("categoryId")
            public int categoryId;
            @SerializedName("buyLimit")
            public int buyLimit;
            @SerializedName("profile")
            public String profile;
            @SerializedName("promId")
            public int promId;
            @SerializedName("promType")
            public int promType;
            @SerializedName("type")
            public int type;
            @SerializedName("barCode")
            public String barCode;
            @SerializedName("modelId")
            public int modelId;
            @SerializedName("specialType")
            public int specialType;
            /**
             * Null when the entry has no promotion key, so check it before reading its fields.
             */
            @SerializedName("promotion")
            public promotionListBean promotion;
            @SerializedName("deduction")
            public double deduction;
            /**
             * The Java name differs from the key: it reads "needRealName", and a missing key
             * leaves it false.
             */
            @SerializedName("needRealName")
            public boolean isNeedRealName;

            /**
             * The lower-case class name is kept as is. The key available binds to isAvailable. id
             * and name are strings even when the sample shows digits, because Gson turns a JSON
             * number into its text.
             */
            public static class promotionListBean {
                /**
                 * available : false
                 * id : 403858
                 * name : 560917
                 * title :
                 * type : 10
                 * beginTime :
                 * endTime :
                 * description :
                 * limitDate : 0
                 * limitDateType : 0
                 * priceExpression : shop_price-0.1
                 * buyLimit : 0
                 */

                @SerializedName("available")
                public boolean isAvailable;
                @SerializedName("id")
                public String id;
                @SerializedName("name")
                public String name;
                @SerializedName("title")
                public String title;
                @SerializedName("type")
                public int type;
                @SerializedName("beginTime")
                public String beginTime;
                @SerializedName("endTime")
                public String endTime;
                @SerializedName("description")
                public String description;
                @SerializedName("limitDate")
                public int limitDate;
                @SerializedName("limitDateType")
                public int limitDateType;
                /**
                 * Stored as raw text, such as the sample's shop_price-0.1; nothing in this class
                 * evaluates it into a price.
                 */
                @SerializedName("priceExpression")
                public String priceExpression;
                @SerializedName("buyLimit")
                public int buyLimit;
            }
        }
    }
}
