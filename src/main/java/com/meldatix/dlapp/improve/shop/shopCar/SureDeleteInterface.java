/*
 * A callback run when the user confirms a delete in the cart.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

/**
 * -确定删除-
 */
public interface SureDeleteInterface {
    void sureDelete();
}
