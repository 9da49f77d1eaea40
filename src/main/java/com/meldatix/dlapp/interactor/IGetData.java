/*
 * Single-method contract for loading data chosen by an int tag.
 */
package com.meldatix.dlapp.interactor;

public interface IGetData {
    /**
     * 获取数据
     */
    void getData(int tag);
}
