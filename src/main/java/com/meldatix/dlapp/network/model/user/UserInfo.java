/*
 * Holds the current user's profile and balances as parsed by Gson: identity fields, mobile change
 * count, VIP points, balances in money, integral and honorPoints, referral data, account type,
 * coin amount and promoter markers. Fields are public and mostly read through getters; only
 * promoterLevel has a setter. toString lists every field except promoterLevel.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("id")
    public long id;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("mobile")
    public String mobile;
    /**
     * Counts mobile changes as reported by the server; no limit is applied here.
     */
    @SerializedName("modifyMobileCount")
    public int modifyMobileCount;

    /**
     * 会员等级
     */
    @SerializedName("vipPoint")
    public int vipPoint;

    /**
     * 余额
     */
    @SerializedName("money")
    public double money;

    /**
     * 获多币
     */
    @SerializedName("integral")
    public double integral;

    /**
     * 荣耀值
     */
    @SerializedName("honorPoints")
    public double honorPoints;

    /**
     * Referral fields: spreaderId is read as a long and spreadCode as an int, so a spreadCode
     * outside int range makes Gson throw during parsing.
     */
    @SerializedName("spreaderId")
    public long spreaderId;
    /**
     * 推荐码
     */
    @SerializedName("spreadCode")
    public int spreadCode;
    @SerializedName("modifySpreader")
    public int modifySpreader;
    /**
     * 0、未升级合作商  1、已升级合作商
     */
    @SerializedName("accountType")
    public int accountType;
    /**
     * 有多少包币
     */
    @SerializedName("integralAmount")
    public int integralAmount;
    /**
     * 是否为代言人
     */
    @SerializedName("promoter")
    public boolean promoter;
    /**
     * 1 表示是代言人
     */
    @SerializedName("promoterLevel")
    public int promoterLevel;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The field comments say promoterLevel 1 marks a promoter, while promoter is a separate
     * boolean; the two are parsed independently and can disagree.
     */
    public int getPromoterLevel() {
        return promoterLevel;
    }

    /**
     * The only setter here; other fields are changed by direct assignment.
     */
    public void setPromoterLevel(int promoterLevel) {
        this.promoterLevel = promoterLevel;
    }

    public int getModifyMobileCount() {
        return modifyMobileCount;
    }

    public int getVipPoint() {
        return vipPoint;
    }

    /**
     * money, integral and honorPoints are doubles and default to 0 when absent.
     */
    public double getMoney() {
        return money;
    }

    public double getIntegral() {
        return integral;
    }

    public double getHonorPoints() {
        return honorPoints;
    }

    public long getSpreaderId() {
        return spreaderId;
    }

    public int getSpreadCode() {
        return spreadCode;
    }

    public int getModifySpreader() {
        return modifySpreader;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * integralAmount is an int while integral is a double, so fractional coin amounts survive only
     * in integral, and Gson fails on a fractional integralAmount.
     */
    public int getIntegralAmount() {
        return integralAmount;
    }

    public boolean isPromoter() {
        return promoter;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", modifyMobileCount=" + modifyMobileCount +
                ", vipPoint=" + vipPoint +
                ", money=" + money +
                ", integral=" + integral +
                ", honorPoints=" + honorPoints +
                ", spreaderId=" + spreaderId +
                ", spreadCode=" + spreadCode +
                ", modifySpreader=" + modifySpreader +
                ", accountType=" + accountType +
                ", integralAmount=" + integralAmount +
                ", promoter=" + promoter +
                '}';
    }
}
