package com.meldatix.dlapp.entity;

/**
 * The red packet VIP order: its price, whether it is paid and whether it renews itself.
 */
public class OpenRedVIPEntivity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int id;
        public double costAmount;
        public int payStatus;
        public boolean autoRenewals;
    }
}
