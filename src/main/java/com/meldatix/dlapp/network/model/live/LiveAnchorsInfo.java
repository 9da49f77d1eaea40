/*
 * Public-field Gson model of a live anchor: profile data, room ids, publish and quest counters,
 * and a nested FavoritesInfo read from favoriteInfo, with no accessors.
 */
package com.meldatix.dlapp.network.model.live;

import com.meldatix.dlapp.network.model.favorites.FavoritesInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorsInfo {

    @SerializedName("id")
    public long id;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("status")
    public int status;
    @SerializedName("liveName")
    public String liveName;
    @SerializedName("liveCover")
    public String liveCover;
    @SerializedName("chatRoomId")
    public String chatRoomId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("onlineUserNum")
    public int onlineUserNum;

    @SerializedName("intro")
    public String intro;
    @SerializedName("publish")
    public boolean publish;
    @SerializedName("totalPublishCount")
    public int totalPublishCount;
    @SerializedName("totalQuestCount")
    public int totalQuestCount;
    @SerializedName("completeQuestCount")
    public int completeQuestCount;

    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, such as a String, or a
     * Double for a number; check the runtime type before use.
     */
    @SerializedName("lastPublishTime")
    public Object lastPublishTime;
    @SerializedName("favoriteInfo")
    public FavoritesInfo favoriteInfo;

    /**
     * Starts as an empty list, so it stays non-null when the response omits imageUrls.
     */
    @SerializedName("imageUrls")
    public List<String> imageUrls = new ArrayList<>();
}
