/*
 * Holds one review entry's content, an int orders value and a type string.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 我的点评
 *
 */

public class WriteEntity {
    @SerializedName("content")
    public String content;
    @SerializedName("orders")
    public int orders;
    @SerializedName("type")
    public String type;
}
