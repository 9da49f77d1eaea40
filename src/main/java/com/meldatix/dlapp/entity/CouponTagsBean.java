package com.meldatix.dlapp.entity;

/**
 * A coupon label shown on the goods detail screen.
 */
public class CouponTagsBean {
    private String text;

    public String getText() {
        return text;
    }
}
