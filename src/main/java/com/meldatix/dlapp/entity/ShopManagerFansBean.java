package com.meldatix.dlapp.entity;

/**
 * A fan category tile on the shop manager page; accountType selects the fan list it opens.
 */
public class ShopManagerFansBean {
    private int imgId;
    private String title;
    private int num;
    private int accountType;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
