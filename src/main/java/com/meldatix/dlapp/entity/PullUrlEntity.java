/*
 * Reply whose data holds one pullUrl string, public and read directly.
 */
package com.meldatix.dlapp.entity;

public class PullUrlEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String pullUrl;
    }
}
