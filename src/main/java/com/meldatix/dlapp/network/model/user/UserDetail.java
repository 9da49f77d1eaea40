/*
 * Gson wrapper joining a user's basic profile with the optional real-name record, both parsed as
 * nested objects of the same reply.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * 用户详情：基本信息和实名信息
 */
public class UserDetail {
    @SerializedName("userInfo")
    private UserInfo userInfo;
    /** 未实名时为 null */
    @SerializedName("realName")
    private RealNameInfo realName;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public RealNameInfo getRealName() {
        return realName;
    }
}
