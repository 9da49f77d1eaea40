/*
 * Lets any model supply the text a picker shows for it.
 */
package com.quavelor.library.wheel.interfaces;

//上层抽象的方法,只要该实体有PickerViewText这个属性,就不需要加if来区分 model是什么类型,使模型更加通用
public interface IPickerViewData {
    String getPickerViewText();
}
