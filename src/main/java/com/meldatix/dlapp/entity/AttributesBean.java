/*
 * Gson model of one goods attribute: a name/value text pair tied to a goods record by goodsId and
 * to an attribute by attrId.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class AttributesBean {

    /**
     * id : 10
     * goodsId : 133
     * attrId : 1
     * attrName : 材质
     * attrValue : 尼龙
     */

    @SerializedName("id")
    public int id;
    @SerializedName("goodsId")
    public int goodsId;
    @SerializedName("attrId")
    public int attrId;
    @SerializedName("attrName")
    public String attrName;
    @SerializedName("attrValue")
    public String attrValue;
}
