/*
 * Holds a follow state and follower count that Gson reads from the keys favoriteState and
 * favoriteCount. They are exposed through plain getters and setters, and the class is embedded as
 * favoriteInfo in LiveAnchorsInfo.
 */
package com.meldatix.dlapp.network.model.favorites;

import com.google.gson.annotations.SerializedName;

public class FavoritesInfo {

    /**
     * 关注状态
     */
    @SerializedName("favoriteState")
    private boolean favoriteState;

    /**
     * 粉丝数量
     */
    @SerializedName("favoriteCount")
    private int favoriteCount;

    public boolean isFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(boolean favoriteState) {
        this.favoriteState = favoriteState;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * Missing JSON keys appear here as false and 0.
     */
    @Override
    public String toString() {
        return "FavoritesInfo{" +
                "favoriteState=" + favoriteState +
                ", favoriteCount=" + favoriteCount +
                '}';
    }
}
