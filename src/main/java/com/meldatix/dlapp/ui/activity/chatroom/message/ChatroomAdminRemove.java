package com.meldatix.dlapp.ui.activity.chatroom.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：id 用户的管理员身份被取消
 */
public class ChatroomAdminRemove extends MessageContent {
    private String id;

    /**
     * Built from the message's JSON body, e.g. {"id":"u1"}.
     * A field that the body lacks keeps its default.
     */
    public ChatroomAdminRemove(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }
}
