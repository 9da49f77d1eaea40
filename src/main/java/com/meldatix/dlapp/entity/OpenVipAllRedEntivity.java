package com.meldatix.dlapp.entity;

/**
 * Totals of opening all red packets at once (a VIP function).
 */
public class OpenVipAllRedEntivity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public double openTotalMoney;
        public double openTotalIntegral;
        public int count;
    }
}
