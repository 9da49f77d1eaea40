/*
 * Wraps a response whose data object describes one entry with media links, contact details, an
 * address, and a favourite state and count, all read by Gson.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class MillEntivity {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("address")
        public String address;
        @SerializedName("name")
        public String name;
        @SerializedName("coverUrl")
        public String coverUrl;
        /**
         * Read as a JSON boolean. If the key is missing it stays false, and a missing
         * favoriteCount stays 0, so absent data looks the same as not favourited.
         */
        @SerializedName("favoriteState")
        public boolean favoriteState;
        @SerializedName("content")
        public String content;
        @SerializedName("id")
        public int id;
        @SerializedName("addressDetail")
        public String addressDetail;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("logoUrl")
        public String logoUrl;
        @SerializedName("favoriteCount")
        public int favoriteCount;
    }
}
