package com.meldatix.dlapp.ui.activity.chatroom.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：id 用户被禁言 duration 分钟
 */
public class ChatroomUserBan extends MessageContent {
    private String id;
    private int duration;

    /**
     * Built from the message's JSON body, e.g. {"id":"u1","duration":10}.
     * A field that the body lacks keeps its default.
     */
    public ChatroomUserBan(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
            duration = json.optInt("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }
}
