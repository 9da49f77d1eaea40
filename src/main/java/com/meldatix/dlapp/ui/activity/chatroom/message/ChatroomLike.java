package com.meldatix.dlapp.ui.activity.chatroom.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：给主播点赞，counts 为点赞个数
 */
public class ChatroomLike extends MessageContent {
    private int counts;

    /**
     * Built from the message's JSON body, e.g. {"counts":3}.
     * A field that the body lacks keeps its default.
     */
    public ChatroomLike(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            counts = json.optInt("counts");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCounts() {
        return counts;
    }
}
