/*
 * Serializable Gson model of a single business record inside a code, message and success envelope.
 * The record holds contact and category details, a status, an owner id, a cover and a recommended
 * flag. It also carries a creation time, an area and address, a fund amount, an approval opinion,
 * and licence and card image strings.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessInfoBean implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public boolean success;

    /**
     * Implements Serializable as well, because a non-serializable DataBean inside a serialized
     * BusinessInfoBean would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("mobile")
        public String mobile;
        /**
         * The JSON key categoryId lands in a field named category, so renaming the field keeps
         * working only while this annotation stays.
         */
        @SerializedName("categoryId")
        public int category;
        @SerializedName("categoryName")
        public String categoryName;
        @SerializedName("status")
        public int status;
        @SerializedName("userId")
        public int userId;
        @SerializedName("cover")
        public String cover;
        @SerializedName("recommended")
        public boolean recommended;

        /**
         * createTime is held as a long number, not as a formatted string.
         */
        @SerializedName("createTime")
        public long createTime;

        @SerializedName("areaId")
        public int areaId;

        @SerializedName("addressDetail")
        public String addressDetail;
        @SerializedName("address")
        public String address;
        /**
         * fund is a double, so amounts keep their fraction but are subject to binary
         * floating-point rounding.
         */
        @SerializedName("fund")
        public double fund;

        @SerializedName("approvalOpinion")
        public String approvalOpinion;

        @SerializedName("licence")
        public String licence;

        @SerializedName("cardA")
        public String cardA;
        @SerializedName("cardB")
        public String cardB;
        @SerializedName("content")
        public String content;
    }
}
