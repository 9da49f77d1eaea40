package com.meldatix.dlapp.entity;

/**
 * A goods message pushed to the user: the goods and the text to show with it.
 */
public class MessageShopEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int goodsId;
        public String content;
    }
}
