package com.meldatix.dlapp.entity;

/**
 * One cart line sent back to the server: its quantity and whether it is selected.
 */
public class ShoppingCarDataUpdateEntity {
    private int cartId;
    private int quantity;
    private boolean selected;

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
