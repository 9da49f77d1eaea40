/*
 * Read-only view, through getters, of a real-name verification result parsed by Gson: name,
 * identity card number, numeric status and creation time as a raw string. The fields are also
 * public, so they can be changed without setters.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * 认证返回东西
 */
public class RealNameInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("identityCardNo")
    public String identityCardNo;
    @SerializedName("status")
    public int status;
    @SerializedName("createTime")
    public String createTime;

    public String getName() {
        return name;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }


    /**
     * Includes all four fields, with the strings quoted.
     */
    @Override
    public String toString() {
        return "RealNameInfo{" +
                "name='" + name + '\'' +
                ", identityCardNo='" + identityCardNo + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
