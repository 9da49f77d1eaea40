package com.meldatix.dlapp.entity;

/**
 * The int data reads 0 when the response has no data key.
 */
public class CheckRegisterResult extends BaseEntity {
    /**
     * Registration status code returned by the server.
     */
    public int data;
}
