package com.meldatix.dlapp.entity;

/**
 * Reply to an avatar change.
 */
public class AvatarEntivity extends BaseEntity {
}
