/*
 * Holds one icon resource id for a tab, exposed through a getter and setter.
 */
package com.meldatix.dlapp.entity;

/**
 * 首页tabhost实体
 *
 */

public class TabItemEntity {


    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    /**
     * 图标
     */
    int imgId;
}
