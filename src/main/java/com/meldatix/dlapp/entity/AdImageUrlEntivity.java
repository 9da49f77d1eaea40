/*
 * Gson model of a response envelope with a numeric code, a message and a data list of ad image
 * entries, each holding an image URL, an image type and a set of redirect fields.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdImageUrlEntivity {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<DataBean> data;

    /**
     * One entry of the data list; any int key missing from the JSON stays 0 and any missing string
     * stays null after Gson parsing.
     */
    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("imgType")
        public int imgType;
        @SerializedName("redirectName")
        public String redirectName;
        @SerializedName("redirectType")
        public int redirectType;
        @SerializedName("redirectUrl")
        public String redirectUrl;
        @SerializedName("redirectId")
        public int redirectId;

    }
}
