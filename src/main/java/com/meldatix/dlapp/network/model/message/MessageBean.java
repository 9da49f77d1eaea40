/*
 * Gson model of one message. Every field is read-only except the read flag, which the app can
 * change locally.
 */
package com.meldatix.dlapp.network.model.message;

import com.google.gson.annotations.SerializedName;

/**
 * 消息，type：0 个人 1 推送 2 互动
 */
public class MessageBean {
    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("createTime")
    private String createTime;
    /** 是否已读 */
    @SerializedName("hasRead")
    private boolean hasRead;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    /**
     * Changes only this in-memory object; nothing in this class reports the change to the server.
     */
    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
