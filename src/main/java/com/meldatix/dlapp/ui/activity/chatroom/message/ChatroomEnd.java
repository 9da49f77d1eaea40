package com.meldatix.dlapp.ui.activity.chatroom.message;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：直播结束，duration 为本次直播时长（秒）
 */
public class ChatroomEnd extends MessageContent {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
