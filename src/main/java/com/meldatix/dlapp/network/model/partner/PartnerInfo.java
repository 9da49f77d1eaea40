/*
 * Partner account figures read by Gson: current and total card amounts as doubles, a numeric level
 * and a permission flag, each with a getter and setter.
 */
package com.meldatix.dlapp.network.model.partner;

import com.google.gson.annotations.SerializedName;

public class PartnerInfo {

    @SerializedName("cardAmount")
    private double cardAmount;
    @SerializedName("totalCardAmount")
    private double totalCardAmount;
    /**
     * 0.普通合作 1.推广中心 2.星耀 3.代言人
     */
    @SerializedName("level")
    private int level;
    /**
     * 店员权限
     * 0.正常 1.拒绝
     */
    @SerializedName("permissionDenied")
    private int permissionDenied;

    public double getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(double cardAmount) {
        this.cardAmount = cardAmount;
    }

    public double getTotalCardAmount() {
        return totalCardAmount;
    }

    public void setTotalCardAmount(double totalCardAmount) {
        this.totalCardAmount = totalCardAmount;
    }

    /**
     * Returns the raw code; values outside the documented 0 to 3 pass through unchanged, and a
     * missing key gives 0.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns 0 when the key is absent, which the field's own scheme reads as the normal, allowed
     * state.
     */
    public int getPermissionDenied() {
        return permissionDenied;
    }

    public void setPermissionDenied(int permissionDenied) {
        this.permissionDenied = permissionDenied;
    }
}
