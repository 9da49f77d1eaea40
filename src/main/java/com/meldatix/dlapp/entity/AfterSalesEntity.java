/*
 * Wraps a DataBean with three parts: orderInfo with its goods list, service with one entry per
 * service holding its id, name and productStatus list, and reason with its two lists. Like
 * AfterSaleDetailBean, it keeps its own code instead of extending BaseEntity, and it is read
 * through getters.
 */
package com.meldatix.dlapp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * What an after-sales request on an order can ask for: the order's goods, the services with the
 * goods states each allows, and the reasons for goods not received (reason_1) or received
 * (reason_2).
 */
public class AfterSalesEntity {
    /**
     * Read through getCode; unlike BaseEntity, this class has no message field.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfoBean orderInfo;
        /**
         * Declared as ArrayList, like both reason lists, so getService and the reason getters
         * return ArrayList rather than List.
         */
        private ArrayList<ServiceBean> service;
        private ReasonBean reason;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public ArrayList<ServiceBean> getService() {
            return service;
        }

        public ReasonBean getReason() {
            return reason;
        }

        public static class OrderInfoBean {
            /**
             * A public field, unlike the rest of DataBean, so it is read directly without a
             * getter.
             */
            public List<GoodsListBean> goodsList;
        }

        public static class ReasonBean {
            private ArrayList<OrderReasonBean> reason_1;
            private ArrayList<OrderReasonBean> reason_2;

            public ArrayList<OrderReasonBean> getReason_1() {
                return reason_1;
            }

            public ArrayList<OrderReasonBean> getReason_2() {
                return reason_2;
            }
        }

        public static class ServiceBean {
            private int id;
            private String name;
            private List<ProductStatusBean> productStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the field itself, so a caller that changes the list changes this service
             * entry.
             */
            public List<ProductStatusBean> getProductStatus() {
                return productStatus;
            }

            /**
             * A goods state: 1 not received, 2 received.
             */
            public static class ProductStatusBean {
                private int status;
                private String text;

                public int getStatus() {
                    return status;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
