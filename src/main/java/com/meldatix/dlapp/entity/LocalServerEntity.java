/*
 * LitePal keeps one row of this class per shop of the live-room cart, and each private field is
 * mapped to a column, so renaming a field changes the stored schema. Only shopid is read back
 * through this class; the other fields are written by setters and stored.
 */
package com.meldatix.dlapp.entity;

import org.litepal.crud.DataSupport;

/**
 * A shop in the locally kept live-room cart; its specs are LocalServerNumEntity rows.
 */
public class LocalServerEntity extends DataSupport {
    private String goodsid;
    private int parameterid;
    private String shopid;
    private String shopname;
    private int buyLimit;
    /**
     * editing and groupSelected are view state of the cart, stored with the row.
     */
    private boolean editing;
    private boolean groupSelected;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setParameterid(int parameterid) {
        this.parameterid = parameterid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }
}
