/*
 * Reply holding a code and three order counters: orders waiting for payment, for delivery and for
 * completion. There are getters only, so the counts are read as received.
 */
package com.meldatix.dlapp.entity;

/**
 * Order counts shown on the user page.
 */
public class OrderNumBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int waitPayCount;
        private int waitDeliveryCount;
        private int waitCompleteCount;

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public int getWaitDeliveryCount() {
            return waitDeliveryCount;
        }

        public int getWaitCompleteCount() {
            return waitCompleteCount;
        }
    }
}
