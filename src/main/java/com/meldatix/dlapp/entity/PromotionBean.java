package com.meldatix.dlapp.entity;

import java.io.Serializable;

/**
 * A goods promotion. Type 1 prices the goods in points: shop price times priceExpression plus the
 * deduction. Type 2 is a discount: priceExpression is the percentage of the shop price paid.
 */
public class PromotionBean implements Serializable {
    private int type;
    private String priceExpression;
    private String endTime;

    public int getType() {
        return type;
    }

    public String getPriceExpression() {
        return priceExpression;
    }

    public String getEndTime() {
        return endTime;
    }
}
