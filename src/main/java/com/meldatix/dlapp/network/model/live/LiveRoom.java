/*
 * Read-only Gson model of one live room. Each field is filled from the JSON key of the same name
 * and exposed through a plain getter, with no setters.
 */
package com.meldatix.dlapp.network.model.live;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间
 */
public class LiveRoom {
    /**
     * Numeric room id, separate from the string chat room id below.
     */
    @SerializedName("id")
    private long id;
    /** 聊天室 id */
    @SerializedName("chatRoomId")
    private String chatRoomId;
    @SerializedName("liveName")
    private String liveName;
    @SerializedName("liveCover")
    private String liveCover;
    /** 主播昵称 */
    @SerializedName("userName")
    private String userName;
    /** 主播头像 */
    @SerializedName("userAvatar")
    private String userAvatar;
    /** 观看人数 */
    @SerializedName("onlineUserNum")
    private int onlineUserNum;
    /** 是否正在直播 */
    @SerializedName("publish")
    private boolean publish;

    public long getId() {
        return id;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getOnlineUserNum() {
        return onlineUserNum;
    }

    /**
     * False when the JSON omits publish, since Gson leaves the boolean at its default.
     */
    public boolean isPublish() {
        return publish;
    }
}
