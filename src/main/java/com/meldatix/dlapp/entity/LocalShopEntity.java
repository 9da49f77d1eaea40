/*
 * Gson target for one local shop: ids, name, cover, sale count, address, keyword, area, a hot
 * flag, a distance text and coordinates. toString renders most of these fields as one line.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class LocalShopEntity {

    /**
     * shopId : 1
     * cover :
     * shopName : 0
     * saleCount : 6
     * address :
     * keyWord : 0
     * areaId : 11
     * areaName : 0
     * hot : false
     * distanceString :
     */

    @SerializedName("shopId")
    public Long shopId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("shopName")
    public String shopName;
    /**
     * Boxed as an Integer, like shopId and areaId as Long, so a missing key leaves null instead of
     * 0. Unboxing such a null throws a NullPointerException.
     */
    @SerializedName("saleCount")
    public Integer saleCount;
    @SerializedName("address")
    public String address;
    @SerializedName("keyWord")
    public String keyWord;
    @SerializedName("areaId")
    public Long areaId;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("hot")
    public boolean hot;
    @SerializedName("distanceString")
    public String distanceString;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    /**
     * Joins the fields into one line, wrapping strings in single quotes. Null values print as
     * null, and latitude and longitude are not included.
     */
    @Override
    public String toString() {
        return "LocalShopEntity{" +
                "shopId=" + shopId +
                ", cover='" + cover + '\'' +
                ", shopName='" + shopName + '\'' +
                ", saleCount=" + saleCount +
                ", address='" + address + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", areaId=" + areaId +
                ", areaName='" + areaName + '\'' +
                ", hot=" + hot +
                ", distanceString='" + distanceString + '\'' +
                '}';
    }
}
