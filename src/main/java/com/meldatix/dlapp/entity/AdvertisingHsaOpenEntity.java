/*
 * Reply body whose data holds adRedVoList. Each entry gives a packet's adRedId and title, a
 * nickname and avatar, and the receiveAmount and receiveTime.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Ad red packets the user has opened.
 */
public class AdvertisingHsaOpenEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<AdRedVoListBean> adRedVoList;

        public static class AdRedVoListBean {
            public int adRedId;
            public String title;
            public String nickName;
            public String avatar;
            public double receiveAmount;
            public String receiveTime;
        }
    }
}
