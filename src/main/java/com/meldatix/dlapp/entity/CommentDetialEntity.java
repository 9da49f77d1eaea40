/*
 * Gson model of one comment detail response, with code and message wrapping a data object. The
 * data holds the comment text, an anonymity flag, goods and order ids, a rank, the chosen spec,
 * author info, like and visit counters, and attached image URLs.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentDetialEntity {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        /**
         * The anonymous flag sits next to userNickName and userAvatar, and this class does not
         * blank them, so hiding the author is left to whoever displays the data.
         */
        @SerializedName("anonymous")
        public boolean anonymous;
        @SerializedName("content")
        public String content;
        /**
         * createTime is a long number rather than a formatted string.
         */
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("goodsId")
        public int goodsId;
        @SerializedName("goodsRank")
        public int goodsRank;
        @SerializedName("id")
        public int id;
        @SerializedName("likeCount")
        public int likeCount;
        @SerializedName("orderId")
        public int orderId;
        /**
         * parameterId and parameterName come as separate keys and are not cross-checked here.
         */
        @SerializedName("parameterId")
        public int parameterId;
        @SerializedName("parameterName")
        public String parameterName;
        @SerializedName("userAvatar")
        public String userAvatar;
        @SerializedName("userId")
        public int userId;
        @SerializedName("userNickName")
        public String userNickName;
        @SerializedName("visits")
        public int visits;
        /**
         * imageList is null when the key is absent, so it must be checked before iterating.
         */
        @SerializedName("imageList")
        public List<String> imageList;
    }
}
