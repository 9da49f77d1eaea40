package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * One page of the users who received a share of a consumption red packet.
 */
public class ConsumptionRedEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String nickName;
            public String createTime;
            public double actualAmount;
            public double honorPoints;
        }
    }
}
