package com.meldatix.dlapp.entity;

/**
 * Chat name and portrait of a live room user.
 */
public class RoomUserInfoEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String cloudId;
        public String cloudName;
        public String cloudPortrait;
    }
}
