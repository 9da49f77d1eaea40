package com.meldatix.dlapp.improve.shop.shopCar;

/**
 * Price and deduction of one cart line, as computed by ShoppingCarFragment.getItemListPrice.
 */
public class MoneyBean {
    private double itemPrice;
    private double itemDetion;

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getItemDetion() {
        return itemDetion;
    }

    public void setItemDetion(double itemDetion) {
        this.itemDetion = itemDetion;
    }
}
