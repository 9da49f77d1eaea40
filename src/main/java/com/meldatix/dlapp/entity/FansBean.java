/*
 * Holds a response envelope: an integer status code, a message, a server timestamp and a nested
 * data object of fan counts. A field missing from the source keeps the Java default, so counts and
 * code read as 0 and message and data as null.
 */
package com.meldatix.dlapp.entity;

public class FansBean {

    /**
     * Status code of the response; 0 when not set.
     */
    private int code;
    private String message;
    /**
     * Server time as a long; its unit is not fixed by this class.
     */
    private long serverTime;
    /**
     * Null when the response carries no data, so callers must check it before reading the counts.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the fan counts, each a plain int that reads 0 when absent. The suffixed totals are
     * kept as separate fields; nothing here sums them or checks them against totalFans.
     */
    public static class DataBean {

        /**
         * Overall count, stored on its own rather than computed from the other fields.
         */
        private int totalFans;
        private int totalOrdinaryFans;
        private int totalPromoterFans;
        /**
         * The suffixed fields are separate counts that the setters below fill one by one; their
         * field order here does not match the getter order.
         */
        private int totalFans02;
        private int totalFans04;
        private int totalFans08;
        private int totalFans40;
        private int totalFans10;
        private int totalFans20;
        private int totalFans80;
        private int totalFans100;

        public int getTotalFans() {
            return totalFans;
        }

        public void setTotalFans(int totalFans) {
            this.totalFans = totalFans;
        }

        public int getTotalOrdinaryFans() {
            return totalOrdinaryFans;
        }

        public void setTotalOrdinaryFans(int totalOrdinaryFans) {
            this.totalOrdinaryFans = totalOrdinaryFans;
        }

        public int getTotalPromoterFans() {
            return totalPromoterFans;
        }

        public void setTotalPromoterFans(int totalPromoterFans) {
            this.totalPromoterFans = totalPromoterFans;
        }

        public int getTotalFans02() {
            return totalFans02;
        }

        public void setTotalFans02(int totalFans02) {
            this.totalFans02 = totalFans02;
        }

        public int getTotalFans04() {
            return totalFans04;
        }

        public void setTotalFans04(int totalFans04) {
            this.totalFans04 = totalFans04;
        }

        public int getTotalFans08() {
            return totalFans08;
        }

        public void setTotalFans08(int totalFans08) {
            this.totalFans08 = totalFans08;
        }

        public int getTotalFans10() {
            return totalFans10;
        }

        public void setTotalFans10(int totalFans10) {
            this.totalFans10 = totalFans10;
        }

        public int getTotalFans20() {
            return totalFans20;
        }

        public void setTotalFans20(int totalFans20) {
            this.totalFans20 = totalFans20;
        }

        public int getTotalFans40() {
            return totalFans40;
        }

        public void setTotalFans40(int totalFans40) {
            this.totalFans40 = totalFans40;
        }

        public int getTotalFans80() {
            return totalFans80;
        }

        public void setTotalFans80(int totalFans80) {
            this.totalFans80 = totalFans80;
        }

        public int getTotalFans100() {
            return totalFans100;
        }

        public void setTotalFans100(int totalFans100) {
            this.totalFans100 = totalFans100;
        }
    }
}
