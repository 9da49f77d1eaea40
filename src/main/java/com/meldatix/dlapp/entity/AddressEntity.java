/*
 * Serializable Gson model of one address record. It holds the recipient, the phone number and the
 * street detail, a region chain of province, city, county and town given as both ids and names, a
 * zip code, a remark and a default flag.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    /**
     * 详细地址
     */
    @SerializedName("detail")
    public String detail;
    /**
     * 手机号码
     */
    @SerializedName("mobile")
    public String mobile;
    /**
     * id
     */
    @SerializedName("id")
    public int id;
    /**
     * 收货人
     */
    @SerializedName("name")
    public String name;
    /**
     * Each region name is a separate key from its numeric id (for example countyName and
     * countyId), so changing an id here does not update the matching name.
     */
    @SerializedName("countyName")
    public String countyName;
    @SerializedName("townName")
    public String townName;
    @SerializedName("zipCode")
    public String zipCode;
    /**
     * defaultAddress is false both when the server sends false and when the key is absent.
     */
    @SerializedName("defaultAddress")
    public boolean defaultAddress;
    @SerializedName("provinceId")
    public int provinceId;
    @SerializedName("countyId")
    public int countyId;
    @SerializedName("cityId")
    public int cityId;
    @SerializedName("provinceName")
    public String provinceName;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("remark")
    public String remark;
    @SerializedName("townId")
    public int townId;
}
