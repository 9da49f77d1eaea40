/*
 * Carries a room's cover, name, intro and image list for Gson, plus a flag serialized under the
 * key updateImages.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAnchorsEntity {

    /**
     * imageUrls : ["uIgbk3eocl9pucxWryzvFL3U662O"]
     * liveCover : uIgbk3eocl9pucxWryzvFL3U662O
     * liveName : 牛皮
     * intro : 牛皮真的好牛皮啊
     */

    @SerializedName("liveCover")
    public String liveCover;
    @SerializedName("liveName")
    public String liveName;
    @SerializedName("intro")
    public String intro;
    @SerializedName("imageUrls")
    public List<String> imageUrls;
    /**
     * The field name and the JSON key differ. The field starts false, and Gson leaves that default
     * in place when the key is absent.
     */
    @SerializedName("updateImages")
    public boolean updateImage= false;//是否更新图片
}
