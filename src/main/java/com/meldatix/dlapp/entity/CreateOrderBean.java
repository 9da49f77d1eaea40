/*
 * Gson model of an order-creation payload: address and coupon ids as strings, a fromCart flag and
 * a list of items. Each item has a quantity, goods and spec ids, a cart id, a live-room id and a
 * note.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateOrderBean {
    @SerializedName("addressId")
    public String addressId;
    @SerializedName("couponId")
    public String couponId;
    @SerializedName("fromCart")
    public boolean fromCart;
    @SerializedName("items")
    public ArrayList<ItemsBean> items;

    public static class ItemsBean {
        /**
         * quantity : 1
         * goodsId : 16
         * specId : 0
         */

        @SerializedName("cartId")
        public int cartId;
        @SerializedName("quantity")
        public int quantity;
        @SerializedName("goodsId")
        public int goodsId;
        @SerializedName("specId")
        public int specId;
        @SerializedName("liveRoomId")
        public int liveRoomId;
        @SerializedName("userNote")
        public String userNote;
    }
}
