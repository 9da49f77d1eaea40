/*
 * Maps one order row of a list. It uses a subset of the order detail's keys, but holds ids as
 * strings and has no address or time-text fields. It implements Serializable.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    /**
     * Ids are strings here, while the detail entity uses int. Gson turns a JSON number 41 into the
     * string "41", so comparing the two needs a conversion.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("supplierId")
    public String supplierId;
    @SerializedName("supplierName")
    public String supplierName;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("shippingCode")
    public String shippingCode;
    @SerializedName("shippingName")
    public String shippingName;
    @SerializedName("shippingType")
    public String shippingType;
    @SerializedName("shippingPrice")
    public double shippingPrice;
    @SerializedName("couponAmount")
    public double couponAmount;
    @SerializedName("honorPointsAmount")
    public double honorPointsAmount;
    @SerializedName("totalAmount")
    public double totalAmount;
    /**
     * A double, as in the detail class, so a count of 2 comes back as 2.0.
     */
    @SerializedName("commentsCount")
    public double commentsCount;
    @SerializedName("goodsCount")
    public int goodsCount;
    @SerializedName("orderStatus")
    public int orderStatus;
    @SerializedName("payStatus")
    public int payStatus;
    @SerializedName("shippingStatus")
    public int shippingStatus;
    @SerializedName("refundStatus")
    public int refundStatus;
    @SerializedName("type")
    public int type;
    @SerializedName("payedEndTime")
    public long payedEndTime;
    @SerializedName("refundId")
    public int refundId;
    @SerializedName("canRefund")
    public boolean canRefund;
    @SerializedName("goodsList")
    public List<GoodsListBean> goodsList;
}
