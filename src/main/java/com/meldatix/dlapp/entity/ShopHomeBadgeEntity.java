/*
 * Holds two counts, messages and shopping cart items; a missing key reads as 0.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 首页购物车，信息标记  数量
 *
 */

public class ShopHomeBadgeEntity {

    /**
     * messageCount : 0
     * shopCartCount : 3
     */

    @SerializedName("messageCount")
    public int messageCount;
    @SerializedName("shopCartCount")
    public int shopCartCount;
}
