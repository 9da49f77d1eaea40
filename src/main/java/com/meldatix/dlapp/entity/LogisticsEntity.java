/*
 * Holds a parcel-tracking response as Gson maps it: top-level status fields plus a list of
 * tracking entries, each with its time, formatted time, text and place.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 查询物流
 *
 */

public class LogisticsEntity {

    @SerializedName("condition")
    public String condition;
    @SerializedName("com")
    public String com;
    @SerializedName("status")
    public String status;
    @SerializedName("nu")
    public String nu;
    @SerializedName("state")
    public String state;
    @SerializedName("ischeck")
    public String ischeck;
    @SerializedName("message")
    public String message;
    /**
     * Gson creates this list only when the key is present, so a missing or null data key leaves it
     * null and callers must check before iterating.
     */
    @SerializedName("data")
    public ArrayList<DataBean> data;

    public static class DataBean {

        @SerializedName("time")
        public String time;
        @SerializedName("ftime")
        public String ftime;
        @SerializedName("context")
        public String context;

        @SerializedName("location")
        public String location;
    }
}
