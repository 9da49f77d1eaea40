/*
 * Read-only Gson model of one fan entry. Every field is kept as the raw string from the JSON.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * 粉丝
 */
public class UserFansInfo {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickName")
    private String nickName;
    /**
     * Mobile number exactly as sent; this class applies no masking.
     */
    @SerializedName("mobile")
    private String mobile;
    /**
     * Timestamp stays a string and is never parsed here.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("userMark")
    private String userMark;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserMark() {
        return userMark;
    }
}
