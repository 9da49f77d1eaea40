/*
 * Gson holder for the single token string used to connect to chat.
 */
package com.meldatix.dlapp.network.model.live;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天室/客服的 IM 连接令牌
 */
public class ChatRoomToken {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
