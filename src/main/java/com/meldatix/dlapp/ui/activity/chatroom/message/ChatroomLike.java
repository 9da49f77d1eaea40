package com.meldatix.dlapp.ui.activity.chatroom.message;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：给主播点赞，counts 为点赞个数
 */
public class ChatroomLike extends MessageContent {
    private int counts;

    public int getCounts() {
        return counts;
    }
}
