package com.meldatix.dlapp.improve.shop.shopCar;

/**
 * 复选框接口
 */
public interface CheckInterface {
    /**
     * 组元素的选中与反选
     *
     * @param groupPosition 组元素位置
     * @param isChecked     组元素选中与否
     */
    void CheckGroup(int groupPosition, boolean isChecked);


    /**
     * 子元素位置，checkBox 的状态
     */
    void checkItemGroup(int groupPosition,int childPosition, boolean isChecked);
}
