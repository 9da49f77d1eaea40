/*
 * Gson target for an anchor info response. code and message wrap a data object with cover, name,
 * intro, task and publish counts, status, online count, chat room id, images and a nested favorite
 * block. Every class here implements Serializable because Java serialization walks from the
 * response into data and from data into favoriteInfo; any non-serializable type on that path would
 * make it fail. Missing keys leave numbers at 0, booleans false and references null.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveAnchorsInfoEntity implements Serializable {


    /**
     * code : 20000
     * data : {"id":18108101447,"liveCover":"","liveName":"牛皮","intro":"牛皮真的好牛皮啊","completeQuestCount":0,"totalQuestCount":1,"totalPublishCount":0,"lastPublishTime":null,"status":0,"mobile":"","publish":false,"favoriteInfo":{"favoriteCount":0,"favoriteState":false},"onlineUserNum":0,"chatRoomId":"51","nickName":"","imageUrls":[""],"avatar":""}
     * message : 操作成功
     */

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;


    /**
     * Detail block. id is a long because values exceed the int range: the sample 18108101447 is
     * above 2147483647.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 18108101447
         * liveCover :
         * liveName : 牛皮
         * intro : 牛皮真的好牛皮啊
         * completeQuestCount : 0
         * totalQuestCount : 1
         * totalPublishCount : 0
         * lastPublishTime : null
         * status : 0
         * mobile :
         * publish : false
         * favoriteInfo : {"favoriteCount":0,"favoriteState":false}
         * onlineUserNum : 0
         * chatRoomId : 51
         * nickName :
         * imageUrls : [""]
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
         * Typed as Object, so Gson stores whatever shape arrives: null in the sample, a String for
         * text, or a Double for a number.
         */
        @SerializedName("lastPublishTime")
        public Object lastPublishTime;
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
        /**
         * Kept as a String, so an id like "51" keeps its text form.
         */
        @SerializedName("chatRoomId")
        public String chatRoomId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("imageUrls")
        public List<String> imageUrls;

        /**
         * Holds favoriteCount and favoriteState. It must stay Serializable because DataBean
         * serializes it.
         */
        public static class FavoriteInfoBean implements Serializable {
            /**
             * favoriteCount : 0
             * favoriteState : false
             */

            @SerializedName("favoriteCount")
            public int favoriteCount;
            @SerializedName("favoriteState")
            public boolean favoriteState;



        }


    }

}
