package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * One page of the user's red packets. status 0 is not opened yet.
 */
public class RedpacketListResult extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int total;
        public List<ListBean> list;

        public static class ListBean {
            /** Text, as the detail screen reads it back as the "ID" string extra. */
            public String id;
            public int status;
            public int businessType;
            public float actualAmount;
            public float integralAmount;
            public float honorPoints;
            public String createTime;
            public String receiveTime;
            public String detail;
        }
    }
}
