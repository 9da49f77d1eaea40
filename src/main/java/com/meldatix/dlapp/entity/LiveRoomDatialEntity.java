/*
 * Gson target for a room detail response. code and message wrap a data object with cover, name,
 * intro, task and publish counts, status, online count, chat room id, images and a favorite block.
 * Unlike the anchor info type, none of these classes implements Serializable, lastPublishTime is a
 * String, and imageUrls is an untyped list.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveRoomDatialEntity {

    /**
     * code : 20000
     * data : {"id":18114531749,"liveCover":"","liveName":"美颜","intro":"这是一个美丽的主播","completeQuestCount":16,"totalQuestCount":16,"totalPublishCount":0,"lastPublishTime":"2018-11-21 15:33:51","status":0,"mobile":"","publish":false,"favoriteInfo":{"favoriteCount":1,"favoriteState":false},"onlineUserNum":0,"chatRoomId":"","nickName":"","imageUrls":[],"avatar":""}
     * message : 操作成功
     */

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;


    /**
     * id is a long because values exceed the int range: the sample 18114531749 is above
     * 2147483647.
     */
    public static class DataBean {
        /**
         * id : 18114531749
         * liveCover :
         * liveName : 美颜
         * intro : 这是一个美丽的主播
         * completeQuestCount : 16
         * totalQuestCount : 16
         * totalPublishCount : 0
         * lastPublishTime : 2018-11-21 15:33:51
         * status : 0
         * mobile :
         * publish : false
         * favoriteInfo : {"favoriteCount":1,"favoriteState":false}
         * onlineUserNum : 0
         * chatRoomId :
         * nickName :
         * imageUrls : []
         * avatar :
         */

        @SerializedName("id")
        public long id;
        @SerializedName("liveCover")
        public String liveCover;
        @SerializedName("liveName")
        public String liveName;
        @SerializedName("intro")
        public String intro;
        @SerializedName("completeQuestCount")
        public int completeQuestCount;
        @SerializedName("totalQuestCount")
        public int totalQuestCount;
        @SerializedName("totalPublishCount")
        public int totalPublishCount;
        /**
         * Kept as the text the server sends; nothing here parses it into a time type.
         */
        @SerializedName("lastPublishTime")
        public String lastPublishTime;
        @SerializedName("status")
        public int status;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("publish")
        public boolean publish;
        @SerializedName("favoriteInfo")
        public FavoriteInfoBean favoriteInfo;
        @SerializedName("onlineUserNum")
        public int onlineUserNum;
        @SerializedName("chatRoomId")
        public String chatRoomId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("avatar")
        public String avatar;
        /**
         * Declared as List<?>, so Gson builds each element by its JSON shape: strings stay String
         * and numbers become Double. Callers must cast each element.
         */
        @SerializedName("imageUrls")
        public List<?> imageUrls;

        /**
         * Favorite block with count and state. Unlike the one in the anchor info type, it is not
         * Serializable.
         */
        public static class FavoriteInfoBean {
            /**
             * favoriteCount : 1
             * favoriteState : false
             */

            @SerializedName("favoriteCount")
            public int favoriteCount;
            @SerializedName("favoriteState")
            public boolean favoriteState;


        }
    }
}
