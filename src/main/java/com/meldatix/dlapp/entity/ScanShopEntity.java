package com.meldatix.dlapp.entity;

/**
 * The payee behind a scanned pay code; type 1 is a shop, shown by name.
 */
public class ScanShopEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int type;
        public String name;
    }
}
