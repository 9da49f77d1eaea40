/*
 * Adds data.list of AddressEntity records to whatever BaseEntity declares; without SerializedName,
 * the field names are the JSON keys.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

public class AddressListResult extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<AddressEntity> list;
    }
}
