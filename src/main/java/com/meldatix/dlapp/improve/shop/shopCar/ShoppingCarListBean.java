/*
 * Holds one supplier group of cart items: the group name, its items, whether every item is
 * selected, and the group's summed price and Detion totals, which ShoppingCarFragment recomputes
 * and stores after each selection or quantity change.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;

import java.util.List;

public class ShoppingCarListBean {
    /**
     * Set by the fragment rather than derived here, and true only when every item in listBeans is
     * selected.
     */
    private boolean isSelectAll;
    private String name;
    private double itemTotalPrice;
    private double itemDetion;
    private List<ShoppingCarListNewEntity.DataBean.ListBean> listBeans;



    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getItemTotalPrice() {
        return itemTotalPrice;
    }

    public void setItemTotalPrice(double itemTotalPrice) {
        this.itemTotalPrice = itemTotalPrice;
    }

    public double getItemDetion() {
        return itemDetion;
    }

    public void setItemDetion(double itemDetion) {
        this.itemDetion = itemDetion;
    }

    public List<ShoppingCarListNewEntity.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<ShoppingCarListNewEntity.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
