package com.meldatix.dlapp.ui.activity.chatroom.message;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：id 用户被踢出聊天室
 */
public class ChatroomUserBlock extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }
}
