/*
 * Tile model built in code: imgId is an int image id, not a URL, and title is its label, both set
 * and read through accessors.
 */
package com.meldatix.dlapp.entity;

/**
 * A function tile on the shop manager page.
 */
public class ShopManagerFunctionBean {
    private int imgId;
    private String title;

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
}
