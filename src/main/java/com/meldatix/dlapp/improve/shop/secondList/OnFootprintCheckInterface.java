/*
 * Callback through which the footprint adapter reports a row's checkbox change.
 */
package com.meldatix.dlapp.improve.shop.secondList;

public interface OnFootprintCheckInterface {
    void onCheckedItem(int pos, boolean isChecked);
}
