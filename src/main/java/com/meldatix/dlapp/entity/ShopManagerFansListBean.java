package com.meldatix.dlapp.entity;

/**
 * A fan in the shop manager's fan list, with what they spent.
 */
public class ShopManagerFansListBean {
    private String mobile;
    private double totalMoney;
    private double totalIntegral;
    private String createTime;

    public String getMobile() {
        return mobile;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalIntegral() {
        return totalIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
