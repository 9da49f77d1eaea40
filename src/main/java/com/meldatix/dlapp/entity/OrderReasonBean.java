package com.meldatix.dlapp.entity;

/**
 * A reason the user can pick when cancelling an order or asking for after-sales service.
 */
public class OrderReasonBean {
    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
