/*
 * Read-only row: every field has a getter and none has a setter.
 */
package com.meldatix.dlapp.entity;

/**
 * One after-sale request in the user's list.
 */
public class MyAfterSaleListItemEntity {
    private int id;
    private String goodsName;
    private String goodsCover;
    private String specKeyName;
    private int goodsCount;
    /**
     * totalAmount is a double; goodsCount and specKeyName describe what the request covers.
     */
    private double totalAmount;
    /**
     * statusDesc is ready-made text, not a numeric status, so showing it needs no mapping.
     */
    private String statusDesc;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
