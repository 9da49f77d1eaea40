/*
 * Maps a paged list response: a status header (code, message, success) and a data object holding
 * offset, count and a list of shop entries with coordinates, distance and sales.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewLocalGoodsListEntity {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("offset")
        public int offset;
        @SerializedName("count")
        public int count;
        /**
         * Left null, not empty, when the key is absent, so callers must guard before reading its
         * size.
         */
        @SerializedName("localLifes")
        public ArrayList<LocalLifesBean> localLifes;

        public static class LocalLifesBean {

            @SerializedName("shopId")
            public int shopId;
            @SerializedName("shopName")
            public String shopName;
            @SerializedName("lifeCover")
            public String lifeCover;
            @SerializedName("latitude")
            public double latitude;
            @SerializedName("longitude")
            public double longitude;
            /**
             * Both a numeric distance and a ready-made distanceString arrive from the server;
             * neither is computed here from latitude and longitude.
             */
            @SerializedName("distance")
            public double distance;
            @SerializedName("distanceString")
            public String distanceString;
            @SerializedName("shopAreaString")
            public String shopAreaString;
            @SerializedName("saleCount")
            public int saleCount;
        }
    }
}
