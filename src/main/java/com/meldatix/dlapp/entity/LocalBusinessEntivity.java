/*
 * Reply holding the user's local shop application: its review state and opinion, and the shop
 * details as submitted, with the category and the area each given as an id and a name.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;

/**
 * The user's local shop application. status 0 is under review, 1 approved, 2 refused.
 */
public class LocalBusinessEntivity extends BaseEntity {
    public DataBean data;

    /**
     * No serialVersionUID is declared, so changing the fields changes the computed one.
     */
    public static class DataBean implements Serializable {
        public int status;
        public String approvalOpinion;
        public String shopName;
        public String mobile;
        public String profile;
        public int categoryId;
        public String categoryName;
        public int areaId;
        public String areaString;
        public String detailAddress;
        public String cover;
        public String licence;
    }
}
