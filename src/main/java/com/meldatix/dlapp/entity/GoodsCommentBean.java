/*
 * Gson target for one goods comment. It holds a rank, like count and visit count, the ids tying
 * the comment to goods, user and order, an optional list of image strings, and the commenter's
 * nickname and avatar. Missing keys leave numbers at 0, anonymous false, and strings or imageList
 * null.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsCommentBean {

    /**
     * anonymous : false
     * createTime : 1510892658
     * content : 评价信息222
     * imageList : []
     * goodsId : 23
     * userId : 110
     * orderId : 63
     * id : 96
     * visits : 0
     * goodsRank : 4
     */

    @SerializedName("anonymous")
    public boolean anonymous;
    /**
     * Declared as a String although the sample sends a number. Gson's string reader accepts a JSON
     * number and keeps its text, so 1510892658 becomes "1510892658".
     */
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("content")
    public String content;
    @SerializedName("goodsId")
    public int goodsId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("orderId")
    public int orderId;
    @SerializedName("id")
    public int id;
    @SerializedName("visits")
    public int visits;
    @SerializedName("goodsRank")
    public int goodsRank;
    @SerializedName("imageList")
    public List<String> imageList;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("parameterId")
    public int parameterId;
    @SerializedName("parameterName")
    public String parameterName;
    @SerializedName("userNickName")
    public String userNickName;
    @SerializedName("userAvatar")
    public String userAvatar;
}
