/*
 * Gson holder pairing a message category with the number of its unread messages; both default to 0
 * when absent.
 */
package com.meldatix.dlapp.network.model.message;

import com.google.gson.annotations.SerializedName;

/**
 * 某类消息的未读数，type 同 MessageBean
 */
public class MessageUnreadCount {
    @SerializedName("type")
    private int type;
    @SerializedName("count")
    private int count;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
