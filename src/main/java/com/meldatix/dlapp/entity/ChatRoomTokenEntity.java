/*
 * Reply body whose data carries a single token string.
 */
package com.meldatix.dlapp.entity;

public class ChatRoomTokenEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String token;
    }
}
