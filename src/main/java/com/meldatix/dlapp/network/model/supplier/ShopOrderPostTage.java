/*
 * Holds the postage total and a real-name requirement flag that Gson reads from an order postage
 * response, with getters, setters and a debug string.
 */
package com.meldatix.dlapp.network.model.supplier;

import com.google.gson.annotations.SerializedName;

public class ShopOrderPostTage {

    @SerializedName("totalPostage")
    private double totalPostage;
    /**
     * Defaults to false when the key is missing, so no real-name step is asked for.
     */
    @SerializedName("needRealName")
    private boolean needRealName;

    public double getTotalPostage() {
        return totalPostage;
    }

    public void setTotalPostage(double totalPostage) {
        this.totalPostage = totalPostage;
    }


    public boolean isNeedRealName() {
        return needRealName;
    }

    public void setNeedRealName(boolean needRealName) {
        this.needRealName = needRealName;
    }

    @Override
    public String toString() {
        return "ShopOrderPostTage{" +
                "totalPostage=" + totalPostage +
                ", needRealName=" + needRealName +
                '}';
    }
}
