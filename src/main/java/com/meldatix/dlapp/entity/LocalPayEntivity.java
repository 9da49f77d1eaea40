package com.meldatix.dlapp.entity;

/**
 * Reply to a balance payment of a local-life order.
 */
public class LocalPayEntivity extends BaseEntity {
}
