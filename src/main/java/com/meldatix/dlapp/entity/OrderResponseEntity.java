/*
 * Maps the reply to an order submission: a status header plus a data object with coupon, integral,
 * money, shipping and total amounts and the new order id.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class OrderResponseEntity {

    /**
     * code : 1000
     * message : 提交订单成功
     * success : true
     * data : {"couponMoney":0.01,"integral":10.01,"money ":0.01,"orderId":"1234","shipping":10.01,"totalAmount":10.01}
     */

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        /**
         * couponMoney : 0.01
         * integral : 10.01
         * money  : 0.01
         * orderId : 1234
         * shipping : 10.01
         * totalAmount : 10.01
         */

        @SerializedName("couponMoney")
        public double couponMoney;
        @SerializedName("integral")
        public double integral;
        /**
         * The key includes a trailing space, as in the sample above. Gson matches names exactly,
         * so a plain money key leaves this field at 0.0.
         */
        @SerializedName("money ")
        public double money;
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("shipping")
        public double shipping;
        @SerializedName("totalAmount")
        public double totalAmount;

    }
}
