/*
 * Read-only Gson model of one voucher record. It combines the other party's profile data with four
 * money figures, all parsed directly from the JSON.
 */
package com.meldatix.dlapp.network.model.partner;

import com.google.gson.annotations.SerializedName;

/**
 * 消费券（type 0 赠出，其它为获得）
 */
public class PartnerCard {
    /**
     * Only 0 is special-cased, so any other value, not just 1, counts as received.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("nickName")
    private String nickName;
    /**
     * Raw mobile string exactly as sent; this class applies no masking or formatting.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("avatar")
    private String avatar;
    /** 券面额 */
    @SerializedName("amount")
    private double amount;
    /** 实付金额 */
    @SerializedName("actualAmount")
    private double actualAmount;
    /** 剩余额度 */
    @SerializedName("surplusAmount")
    private double surplusAmount;
    /** 余额收益 */
    @SerializedName("balanceIncome")
    private double balanceIncome;

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * All four amounts are doubles taken as sent, so adding or comparing them can show binary
     * rounding errors.
     */
    public double getAmount() {
        return amount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public double getSurplusAmount() {
        return surplusAmount;
    }

    public double getBalanceIncome() {
        return balanceIncome;
    }
}
