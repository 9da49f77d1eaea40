/*
 * Maps a return or refund detail: a status header and a serializable data object with order
 * references, goods and spec ids, money amounts, pictures, remark, state codes, reason and times.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 退货详情
 *
 */

public class RefundDetialEntitiy implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean implements Serializable{

        @SerializedName("id")
        public int id;
        @SerializedName("userId")
        public int userId;
        @SerializedName("orderId")
        public int orderId;
        @SerializedName("orderNo")
        public String orderNo;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("address")
        public String address;
        @SerializedName("correlationId")
        public int correlationId;
        @SerializedName("goodsId")
        public int goodsId;
        @SerializedName("specId")
        public int specId;
        /**
         * Both money values are int, so the payload must send whole numbers; Gson fails on a
         * fraction like 12.5 instead of rounding it.
         */
        @SerializedName("applyBackMoney")
        public int applyBackMoney;
        @SerializedName("backMoney")
        public int backMoney;
        /**
         * Kept as one string exactly as sent; this class does no splitting or URL handling.
         */
        @SerializedName("pics")
        public String pics;
        @SerializedName("remark")
        public String remark;
        @SerializedName("state")
        public int state;
        @SerializedName("authMsg")
        public String authMsg;
        /**
         * Typed Object, so Gson may place a String, Double, map or null here, while createTime
         * below is read as a long number.
         */
        @SerializedName("confirmTime")
        public Object confirmTime;
        @SerializedName("shipStatus")
        public int shipStatus;
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("reason")
        public String reason;
        @SerializedName("type")
        public int type;
        @SerializedName("refundType")
        public int refundType;
    }
}
