/*
 * Maps an order-detail response whose data object lists money totals, shipping and status codes,
 * consignee details, times and the ordered goods, all filled by Gson. Both the wrapper and
 * DataBean implement Serializable so the parsed object can go through Java serialization. That
 * also needs every nested value, including goodsList items and zipcode, to be serializable at run
 * time.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable{

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean implements Serializable{

        @SerializedName("orderAmount")
        public double orderAmount;
        @SerializedName("honorPointsAmount")
        public double honorPointsAmount;
        /**
         * Several ids and codes are int, so the payload must send whole numbers here. Gson rejects
         * a value like 3.5 instead of rounding it, and a missing key leaves 0.
         */
        @SerializedName("refundId")
        public int refundId;
        @SerializedName("totalAmount")
        public double totalAmount;
        @SerializedName("goodsCount")
        public int goodsCount;
        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("shippingType")
        public String shippingType;
        @SerializedName("refundStatus")
        public int refundStatus;
        @SerializedName("fundAmount")
        public double fundAmount;
        @SerializedName("supplierName")
        public String supplierName;
        @SerializedName("consignee")
        public String consignee;
        @SerializedName("supplierId")
        public int supplierId;
        /**
         * This is the only long field, while the other times below are strings, so it needs
         * numeric handling rather than string parsing.
         */
        @SerializedName("payedEndTime")
        public long payedEndTime;
        @SerializedName("payStatus")
        public int payStatus;
        @SerializedName("orderStatus")
        public int orderStatus;
        @SerializedName("areaId")
        public int areaId;
        @SerializedName("couponAmount")
        public double couponAmount;
        /**
         * Declared double, so a count of 2 arrives as 2.0 and must be converted before it is used
         * as an index or shown as an integer.
         */
        @SerializedName("commentsCount")
        public double commentsCount;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("totalPrice")
        public double totalPrice;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String,
         * Double, map or null; check the type before casting.
         */
        @SerializedName("zipcode")
        public Object zipcode;
        @SerializedName("detailAddress")
        public String detailAddress;
        @SerializedName("shippingStatus")
        public int shippingStatus;
        @SerializedName("id")
        public int id;
        @SerializedName("address")
        public String address;
        @SerializedName("shippingName")
        public String shippingName;
        @SerializedName("shippingCode")
        public String shippingCode;
        @SerializedName("userId")
        public int userId;
        @SerializedName("shippingPrice")
        public double shippingPrice;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("canRefund")
        public boolean canRefund;
        @SerializedName("confirmTime")
        public String confirmTime;
        @SerializedName("payTime")
        public String payTime;
        @SerializedName("accPointsAmount")
        public double accPointsAmount;
        @SerializedName("type")
        public int type;
        @SerializedName("goodsList")
        public List<GoodsListBean> goodsList;
        @SerializedName("shippingTime")
        public String shippingTime;

        @SerializedName("cancelTime")
        public String cancelTime;
    }
}
