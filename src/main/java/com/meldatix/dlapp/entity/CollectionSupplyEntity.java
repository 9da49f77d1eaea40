/*
 * Reply body whose data holds list, one entry per followed supplier with its supplierId, name and
 * cover.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Suppliers (shops) the user follows.
 */
public class CollectionSupplyEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int supplierId;
            public String name;
            public String cover;
        }
    }
}
