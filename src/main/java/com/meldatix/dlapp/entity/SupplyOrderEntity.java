package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * One page of the user's goods orders.
 */
public class SupplyOrderEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<OrderListBean> list;
    }
}
