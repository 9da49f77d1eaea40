/*
 * Methods for the cart's bottom settlement bar: the all-selected state, the total money, the total
 * count and the edit setup.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

/**
 * -购物车最下方结算界面接口-
 */
public interface ShoppingCarSubmitInterface {
    void  setIsAllSelected(boolean isAllSelected);
    void  setTotalMoney(String money);
    void  setTotalCount(int totalCount);
    void initEdit();
}
