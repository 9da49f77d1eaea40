/*
 * Reply body whose data holds receivedRedList, one entry per share received, each with its amount,
 * nickname, receive time and avatar; code and message come from BaseEntity.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Receivers of an opened ad red packet.
 */
public class AdOpenRedDetailEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<ReceivedRedListBean> receivedRedList;

        public static class ReceivedRedListBean {
            public double amount;
            public String nickName;
            public String receiveTime;
            public String avatar;
        }
    }
}
