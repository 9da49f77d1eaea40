/*
 * Single-method callback that hands an int position to its implementer.
 */
package com.meldatix.dlapp.improve.afterSales;

public interface OnOrderCancelInterface {
    void onOrderCancelItem(int position);
}
