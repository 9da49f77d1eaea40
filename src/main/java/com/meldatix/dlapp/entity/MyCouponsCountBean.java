/*
 * Reply with the user's coupon counts split three ways (not used, used and expired), each an int
 * read through its getter; a count that is never set stays 0.
 */
package com.meldatix.dlapp.entity;

public class MyCouponsCountBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int notUsedCount;
        private int usedCount;
        private int expireCount;

        public int getNotUsedCount() {
            return notUsedCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public int getExpireCount() {
            return expireCount;
        }
    }
}
