package com.meldatix.dlapp.ui.activity.chatroom.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：直播结束，duration 为本次直播时长（秒）
 */
public class ChatroomEnd extends MessageContent {
    private int duration;

    /**
     * Built from the message's JSON body, e.g. {"duration":3600}.
     * A field that the body lacks keeps its default.
     */
    public ChatroomEnd(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            duration = json.optInt("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getDuration() {
        return duration;
    }
}
