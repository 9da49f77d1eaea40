/*
 * Gson model of one ad image plus its redirect data: a type code together with an id, a name and a
 * URL, all read-only.
 */
package com.meldatix.dlapp.network.model.supplier;

import com.google.gson.annotations.SerializedName;

/**
 * 广告图，redirectType 为跳转类型
 */
public class AdImage {
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("redirectType")
    private int redirectType;
    /**
     * Reads 0 when the JSON gives no id, because the field is a primitive long.
     */
    @SerializedName("redirectId")
    private long redirectId;
    @SerializedName("redirectName")
    private String redirectName;
    @SerializedName("redirectUrl")
    private String redirectUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public long getRedirectId() {
        return redirectId;
    }

    public String getRedirectName() {
        return redirectName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
