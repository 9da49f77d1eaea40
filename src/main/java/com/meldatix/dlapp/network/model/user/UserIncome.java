/*
 * Gson model of a user's points totals plus a map of income per source, with a lookup that turns
 * gaps into zero.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 积分收益，incomes 按来源 key（"0" "1" "2"）给出金额
 */
public class UserIncome {
    /** 当前积分 */
    @SerializedName("currentAmount")
    private double currentAmount;
    /** 已使用积分 */
    @SerializedName("consumeAmount")
    private double consumeAmount;
    /** 累计收益 */
    @SerializedName("totalAmount")
    private double totalAmount;
    @SerializedName("incomes")
    private Map<String, Double> incomes;

    public double getCurrentAmount() {
        return currentAmount;
    }

    public double getConsumeAmount() {
        return consumeAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * 没有该来源时为 0
     */
    public double getIncomeByKey(String key) {
        // Guards against both a missing map and a missing key. For example, getIncomeByKey("1")
        // returns 0 when incomes is null or has no "1" entry.
        Double value = incomes == null ? null : incomes.get(key);
        // Testing for null before unboxing avoids a NullPointerException from the Double.
        return value == null ? 0 : value;
    }
}
