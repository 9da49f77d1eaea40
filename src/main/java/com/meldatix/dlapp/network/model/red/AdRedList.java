/*
 * Read-only Gson model of one advertising red envelope placed on the map. It carries its position
 * and radius, a status code, and the audience limits on sex and age.
 */
package com.meldatix.dlapp.network.model.red;

import com.google.gson.annotations.SerializedName;

/**
 * 地图上的广告红包
 */
public class AdRedList {
    @SerializedName("id")
    private long id;
    /** 发红包的用户 */
    @SerializedName("userId")
    private long userId;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("title")
    private String title;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    /** 范围 */
    @SerializedName("region")
    private double region;
    /**
     * Status code as sent; its meaning is set by the server.
     */
    @SerializedName("status")
    private int status;
    /** 限定性别，null 为不限，0 女 */
    @SerializedName("limitSex")
    private Integer limitSex;
    /**
     * Age bounds are primitive ints, so an absent bound reads as 0 rather than null, unlike
     * limitSex.
     */
    @SerializedName("limitMinAge")
    private int limitMinAge;
    @SerializedName("limitMaxAge")
    private int limitMaxAge;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Boxed so that null can mean no sex limit. Unboxing it into an int without a null check
     * throws NullPointerException.
     */
    public Integer getLimitSex() {
        return limitSex;
    }

    public int getLimitMinAge() {
        return limitMinAge;
    }

    public int getLimitMaxAge() {
        return limitMaxAge;
    }
}
