package com.meldatix.dlapp.ui.activity.chatroom.message;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：id 用户被禁言 duration 分钟
 */
public class ChatroomUserBan extends MessageContent {
    private String id;
    private int duration;

    public String getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }
}
