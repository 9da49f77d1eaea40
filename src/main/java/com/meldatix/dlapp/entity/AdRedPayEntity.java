package com.meldatix.dlapp.entity;

/**
 * Reply to paying for an ad red packet or confirming an outside payment.
 */
public class AdRedPayEntity extends BaseEntity {
}
