/*
 * Gson holder pairing a numeric city id with its display name, read-only once parsed.
 */
package com.meldatix.dlapp.network.model.local;

import com.google.gson.annotations.SerializedName;

/**
 * 已开通本地生活的城市
 */
public class LocalCity {
    @SerializedName("cityId")
    private long cityId;
    @SerializedName("name")
    private String name;

    public long getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
