/*
 * Event carrying one int type, set at construction and exposed read-only through getType.
 */
package com.meldatix.dlapp.event;

/**
 * 未读消息数目通知事件
 */

public class MessageCountEvent {
    private int type;

    public MessageCountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
