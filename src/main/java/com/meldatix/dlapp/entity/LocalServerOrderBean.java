/*
 * Reply listing the user's local-life orders; each entry carries the order id, the status and
 * payCode as text, the deal's name and cover, the quantity, the total amount and the creation
 * time.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * The user's local-life orders.
 */
public class LocalServerOrderBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public List<OrderVosBean> orderVos;

        public static class OrderVosBean {
            public String orderId;
            public String status;
            public String payCode;
            public String lifeName;
            public String cover;
            public double totalAmount;
            public int quantity;
            public String createTime;
        }
    }
}
