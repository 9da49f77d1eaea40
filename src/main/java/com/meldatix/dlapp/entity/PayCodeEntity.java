package com.meldatix.dlapp.entity;

/**
 * Order created for a payment to a merchant's pay code.
 */
public class PayCodeEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String orderId;
    }
}
