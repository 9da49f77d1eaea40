/*
 * Reply body whose data holds adRedVoList. Each entry gives a packet's adRedId, title and content,
 * its totalAmount, totalCount and receivedCount side by side, and its creation time.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Ad red packets the user has sent.
 */
public class AdvertiseEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<AdRedVoListBean> adRedVoList;

        public static class AdRedVoListBean {
            public int adRedId;
            public String title;
            public String content;
            public double totalAmount;
            public int totalCount;
            public int receivedCount;
            public String createTime;
        }
    }
}
