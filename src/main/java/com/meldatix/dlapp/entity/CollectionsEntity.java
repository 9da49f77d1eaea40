package com.meldatix.dlapp.entity;

/**
 * An income row: what was bought, what it cost in money and points, and the points given back.
 */
public class CollectionsEntity {
    private String title;
    private String desc;
    private String datetime;
    private double price;
    private double amount;
    private int integral;
    private int coins;
    private int coinGive;
    private int integralGive;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDatetime() {
        return datetime;
    }

    public double getPrice() {
        return price;
    }

    public double getAmount() {
        return amount;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCoins() {
        return coins;
    }

    public int getCoinGive() {
        return coinGive;
    }

    public int getIntegralGive() {
        return integralGive;
    }
}
