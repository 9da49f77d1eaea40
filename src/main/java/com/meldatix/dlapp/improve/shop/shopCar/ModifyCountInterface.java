package com.meldatix.dlapp.improve.shop.shopCar;

/**
 * 改变购物车Item数量
 */
public interface ModifyCountInterface {
    /**
     * @param groupPosition 组元素位置
     * @param position      子元素位置
     * @param showCountView 用于展示商品数量
     * @param isChecked     子元素选中与否
     */
    void doIncrease(int groupPosition, int position, int showCountView, boolean isChecked);

    /**
     * @param groupPosition 组元素位置
     * @param position      子元素位置
     * @param showCountView 用于展示商品数量
     * @param isChecked     子元素选中与否
     */
    void doDecrease(int groupPosition, int position, int showCountView, boolean isChecked);

    /**
     * @param goods_id 产品属性id
     */
    void doDelete(String goods_id);
}
