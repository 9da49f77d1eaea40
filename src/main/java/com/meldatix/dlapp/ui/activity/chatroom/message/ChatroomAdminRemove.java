package com.meldatix.dlapp.ui.activity.chatroom.message;

import io.rong.imlib.model.MessageContent;

/**
 * 聊天室消息：id 用户的管理员身份被取消
 */
public class ChatroomAdminRemove extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }
}
