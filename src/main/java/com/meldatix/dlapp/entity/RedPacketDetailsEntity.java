/*
 * Maps a red packet detail response: code, message and a data object with amounts, a type code,
 * status, creation and receive times, and a detail string.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 红包详情
 *
 */

public class RedPacketDetailsEntity {

    /**
     * code : 1000
     * data : {"actualAmount":0.2,"businessType":1,"createTime":"2018-07-20 09:20:26","honorPoints":1.5,"id":51,"integralAmount":1,"status":1}
     * message : success
     */

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        /**
         * actualAmount : 0.2
         * businessType : 1
         * createTime : 2018-07-20 09:20:26
         * honorPoints : 1.5
         * id : 51
         * integralAmount : 1
         * status : 1
         */

        @SerializedName("actualAmount")
        public double actualAmount;
        @SerializedName("businessType")
        public int businessType;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("honorPoints")
        public double honorPoints;
        @SerializedName("id")
        public int id;
        /**
         * A double even though the sample shows 1, so Gson stores 1.0. actualAmount and
         * honorPoints are doubles too, for values like 0.2 and 1.5.
         */
        @SerializedName("integralAmount")
        public double integralAmount;
        @SerializedName("status")
        public int status;
        /**
         * Not in the sample payload. When the server omits it, Gson leaves it null, as it does for
         * detail below.
         */
        @SerializedName("receiveTime")
        public String receiveTime;
        @SerializedName("detail")
        public String detail;
    }
}
