package com.meldatix.dlapp.entity;

/**
 * An order-status tile on the user page: icon, title and count.
 */
public class UserMainOrderBean {
    private int imgId;
    private String title;
    private int num;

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
}
