/*
 * Cart callbacks reporting id, count and total price as strings, plus the select-all state.
 */
package com.meldatix.dlapp.interactor;

public interface OnShoppingCartChangeListener {
    void onDataChange(String id,String count, String totalPrice);

    void onSelectItem(boolean isSelectAll);
}
