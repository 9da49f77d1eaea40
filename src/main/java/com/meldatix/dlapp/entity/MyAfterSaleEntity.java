/*
 * Reply wrapping the user's after-sale requests: a code and a list of MyAfterSaleListItemEntity
 * rows, read only through getters.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

public class MyAfterSaleEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyAfterSaleListItemEntity> list;

        public List<MyAfterSaleListItemEntity> getList() {
            return list;
        }
    }
}
