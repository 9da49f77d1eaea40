package com.meldatix.dlapp.ui.activity.chatroom.model;

/**
 * Posted on the EventBus when a chat room action needs the user to log in first.
 */
public class NeedLoginEvent {
    public final boolean needLogin;

    public NeedLoginEvent(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
