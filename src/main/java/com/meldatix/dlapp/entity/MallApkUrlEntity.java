package com.meldatix.dlapp.entity;

/**
 * Download address of the merchant app.
 */
public class MallApkUrlEntity extends BaseEntity {
    public String data;
}
