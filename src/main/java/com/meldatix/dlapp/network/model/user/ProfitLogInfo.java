/*
 * Read-only Gson model of one ledger entry for points or vouchers: account type, an income flag,
 * the amount, a note and a timestamp.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * 积分/消费券流水
 */
public class ProfitLogInfo {
    /** 账户类型，4 为消费券 */
    @SerializedName("accountType")
    private int accountType;
    /** true 为收入 */
    @SerializedName("profit")
    private boolean profit;
    /**
     * Read together with isProfit, which tells income from spending.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("note")
    private String note;
    /**
     * Raw timestamp string; no parsing is done here.
     */
    @SerializedName("createTime")
    private String createTime;

    public int getAccountType() {
        return accountType;
    }

    public boolean isProfit() {
        return profit;
    }

    public double getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String getCreateTime() {
        return createTime;
    }
}
