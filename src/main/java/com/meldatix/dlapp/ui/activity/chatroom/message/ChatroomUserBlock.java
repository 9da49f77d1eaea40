package com.meldatix.dlapp.ui.activity.chatroom.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：id 用户被踢出聊天室
 */
public class ChatroomUserBlock extends MessageContent {
    private String id;

    /**
     * Built from the message's JSON body, e.g. {"id":"u1"}.
     * A field that the body lacks keeps its default.
     */
    public ChatroomUserBlock(byte[] data) {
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
