/*
 * Reply listing the after-sales options for an order as id and name pairs. Every nested class is
 * Serializable too, because serializing the outer object also writes its DataBean and each
 * ListBean; a non-Serializable member would make that throw.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * After-sales services offered for an order (refund only, return and refund, ...).
 */
public class RefundOptionEntity implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
