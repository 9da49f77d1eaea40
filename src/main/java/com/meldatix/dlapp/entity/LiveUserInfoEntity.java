package com.meldatix.dlapp.entity;

import org.litepal.crud.DataSupport;

/**
 * Chat name and portrait of a live room user, kept locally so each sender is asked for once.
 */
public class LiveUserInfoEntity extends DataSupport {
    private String userId;
    private String name;
    private String portrait;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
