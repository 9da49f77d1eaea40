/*
 * Read-only Gson model of one uploaded payment proof: when and where it was uploaded, the amount,
 * its review status code and, once rejected, the reason.
 */
package com.meldatix.dlapp.network.model.partner;

import com.google.gson.annotations.SerializedName;

/**
 * 上传的付款凭证，status 为审核状态
 */
public class PartnerVoucher {
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("voucherUrl")
    private String voucherUrl;
    /**
     * Review state as a bare code; its values are defined by the server, not here.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("amount")
    private double amount;
    /** 驳回原因 */
    @SerializedName("reason")
    private String reason;

    public String getCreateTime() {
        return createTime;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public int getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }
}
