/*
 * LitePal keeps one row of this class per spec of a goods item in the live-room cart. The
 * localServerEntity field makes LitePal link each spec row to one shop row (many-to-one), while
 * shopid and goodsid repeat the keys as plain columns. Only count and parameterid have getters
 * here; every other field is written by a setter and stored.
 */
package com.meldatix.dlapp.entity;

import org.litepal.crud.DataSupport;

/**
 * A spec of a goods item in the locally kept live-room cart, with its count and prices.
 */
public class LocalServerNumEntity extends DataSupport {
    /**
     * Set through setLocalServerEntity before saving, so that the association points at the shop
     * row; left unset, no shop is linked.
     */
    private LocalServerEntity localServerEntity;
    /**
     * Quantity of this spec; with parameterid it is one of the two values read back from stored
     * rows.
     */
    private int count;
    private int parameterid;
    private String parametername;
    private String shopid;
    private String goodsid;
    private String goodsname;
    private String goodsimage;
    private int buyLimit;
    private boolean editing;
    private int liveRoom;
    private boolean discount;
    /**
     * oldPrice and price sit beside discount and distype, so a discounted spec keeps both its
     * earlier and its current price.
     */
    private int distype;
    private double oldPrice;
    private double price;
    private double offsetIntegral;
    /**
     * childSelected is the per-spec counterpart of the shop row's groupSelected.
     */
    private boolean childSelected;

    public void setLocalServerEntity(LocalServerEntity localServerEntity) {
        this.localServerEntity = localServerEntity;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getParameterid() {
        return parameterid;
    }

    public void setParameterid(int parameterid) {
        this.parameterid = parameterid;
    }

    public void setParametername(String parametername) {
        this.parametername = parametername;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodsimage(String goodsimage) {
        this.goodsimage = goodsimage;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setLiveRoom(int liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setDistype(int distype) {
        this.distype = distype;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOffsetIntegral(double offsetIntegral) {
        this.offsetIntegral = offsetIntegral;
    }

    public void setChildSelected(boolean childSelected) {
        this.childSelected = childSelected;
    }
}
