/*
 * Wraps the single pullUrl string that Gson reads from a live-room response; it is null when the
 * key is absent.
 */
package com.meldatix.dlapp.network.model.live;

import com.google.gson.annotations.SerializedName;

public class LiveRoomPullUrl {

    @SerializedName("pullUrl")
    private String pullUrl;

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }
}
