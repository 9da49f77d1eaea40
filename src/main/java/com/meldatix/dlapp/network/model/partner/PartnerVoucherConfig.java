/*
 * Gson holder for the bank account that a proof-of-payment transfer goes to, all as read-only
 * strings.
 */
package com.meldatix.dlapp.network.model.partner;

import com.google.gson.annotations.SerializedName;

/**
 * 凭证付款的收款账户
 */
public class PartnerVoucherConfig {
    @SerializedName("payeeName")
    private String payeeName;
    /**
     * Card number kept as a string so leading zeros and long digit runs survive.
     */
    @SerializedName("payeeCardNo")
    private String payeeCardNo;
    /** 开户支行 */
    @SerializedName("payeeSubbranch")
    private String payeeSubbranch;

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeCardNo() {
        return payeeCardNo;
    }

    public String getPayeeSubbranch() {
        return payeeSubbranch;
    }
}
