/*
 * Gson model of a city list response: code, message, a success flag and a data list of cities.
 * Each city has an id, a code string, a short name, a full name and an open flag.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityBusiessEntivity {
    /**
     * code : 0
     * data : [{"cityId":1,"code":"025","name":"南京市","fullName":"江苏省 南京市","open":true},{"cityId":1,"code":"025","name":"南京市","fullName":"江苏省 南京市","open":true}]
     * message : 获取城市信息成功
     * success : true
     */

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {
        /**
         * cityId : 1
         * code : 025
         * name : 南京市
         * fullName : 江苏省 南京市
         * open : true
         */

        @SerializedName("cityId")
        public int cityId;
        /**
         * Held as a String, so a value with leading zeros such as 025 in the example keeps them,
         * which an int field would drop.
         */
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
        @SerializedName("fullName")
        public String fullName;
        /**
         * open is false when the key is missing, the same as an explicit false.
         */
        @SerializedName("open")
        public boolean open;
    }
}
