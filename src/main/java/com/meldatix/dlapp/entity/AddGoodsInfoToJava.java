/*
 * Gson-mapped record with a string id, a type, a content string and an int orders value.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class AddGoodsInfoToJava {
    /**
     * id : 4399
     * type : images
     * orders : 1
     */

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    /**
     * The content key is absent from the example above, so it stays null when the server omits it.
     */
    @SerializedName("content")
    public String content;
    @SerializedName("orders")
    public int orders;
}
