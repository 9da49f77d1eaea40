package com.meldatix.dlapp.entity;

/**
 * Order placed for a local-life deal: the amount to pay and the order id.
 */
public class ScanCodeTmpEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public double totalAmount;
        public String orderId;
    }
}
