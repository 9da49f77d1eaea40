package com.meldatix.dlapp.entity;

/**
 * Result of opening an ad red packet: which one and how much the user got.
 */
public class OpenAdRedEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int adRedId;
        public double receiveAmount;
    }
}
