/*
 * Reply for the cancel-order dialog: a title, a tips text and the selectable reasons as
 * OrderReasonBean items, all read through getters.
 */
package com.meldatix.dlapp.entity;

import java.util.ArrayList;

public class OrderCancelReasonBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String tips;
        /**
         * Kept as ArrayList, so getReasons hands callers the concrete list type.
         */
        private ArrayList<OrderReasonBean> reasons;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public ArrayList<OrderReasonBean> getReasons() {
            return reasons;
        }
    }
}
