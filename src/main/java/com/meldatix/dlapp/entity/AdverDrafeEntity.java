/*
 * Gson model of a response envelope whose data list holds records with a title, content, owner id
 * and nickname, category, an adRedId and an adState. The outer class and DataBean both implement
 * Serializable, so a whole response can go through Java serialization; this works because
 * ArrayList and String are serializable too.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdverDrafeEntity implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * createTime and updatedTime are kept as raw strings, and no date parsing happens in this
         * class.
         */
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("updatedTime")
        public String updatedTime;
        @SerializedName("id")
        public int id;
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("userId")
        public int userId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("adRedId")
        public int adRedId;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        /**
         * adState becomes 0 when the key is absent, so 0 cannot be told apart from a missing
         * value.
         */
        @SerializedName("adState")
        public int adState;
    }
}
