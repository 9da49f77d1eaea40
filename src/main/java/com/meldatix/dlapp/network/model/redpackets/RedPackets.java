/*
 * Public-field Gson model for one red packet record: an id, timestamps as raw strings, a claim
 * status, and three separate amounts that getTotalAmount combines.
 */
package com.meldatix.dlapp.network.model.redpackets;

import com.google.gson.annotations.SerializedName;
import com.quavelor.library.utils.NumberUtils;

public class RedPackets {

    @SerializedName("id")
    public long id;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("businessType")
    public int businessType;
    /**
     * 说明文字
     */
    @SerializedName("detail")
    public String detail;
    /**
     * 是否领取
     */
    @SerializedName("status")
    public int status;
    /**
     * 人民币
     */
    @SerializedName("actualAmount")
    public double actualAmount;
    /**
     * 包币
     */
    @SerializedName("integralAmount")
    public double integralAmount;
    /**
     * 荣耀值
     */
    @SerializedName("honorPoints")
    public double honorPoints;
    @SerializedName("receiveTime")
    public String receiveTime;


    /**
     * 红包总额
     */
    public double getTotalAmount() {
        // Passes actualAmount, honorPoints and integralAmount to NumberUtils.add and returns its
        // result; detail, status and businessType play no part.
        return NumberUtils.add(actualAmount, honorPoints, integralAmount);
    }
}
