/*
 * Gson target for an icon description: an alignment code, an image reference string, and integer
 * width and height, which are 30 by 30 in the sample.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

public class IconPromotionBean {

    /**
     * iconAlign : 2
     * iconUrl : FoUBTbIokFuK9NiG0kdTX0ntLRKI
     * iconWidth : 30
     * iconHeight : 30
     */

    @SerializedName("iconAlign")
    public int iconAlign;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("iconWidth")
    public int iconWidth;
    @SerializedName("iconHeight")
    public int iconHeight;

}
