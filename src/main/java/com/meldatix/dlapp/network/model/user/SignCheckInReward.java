/*
 * Check-in reward returned by the server: an amount and a type code, each with a getter and
 * setter, parsed by Gson.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

public class SignCheckInReward {
    /**
     * 签到奖励数额
     */
    @SerializedName("rewardAmount")
    private double rewardAmount;
    /**
     * 签到奖励类型 1：余额 2：包币
     */
    @SerializedName("rewardType")
    private int rewardType;

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * A missing key yields 0, which matches neither documented type.
     */
    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
