package com.meldatix.dlapp.entity;

/**
 * A payment method row in the pay dialog.
 */
public class OrderPayEntity {
    public int imgId;
    public String payType;
    public boolean chacked;

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setChacked(boolean chacked) {
        this.chacked = chacked;
    }
}
