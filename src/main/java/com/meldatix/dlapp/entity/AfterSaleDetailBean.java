/*
 * Carries one after-sale request in a DataBean: the goods name, cover and count, the amount and
 * time, the status and refund-type texts, the reason, remark and images, the history steps in
 * actionList, the buttons in btnList, and three return contact fields. It does not extend
 * BaseEntity; it has its own code and no message. Every field is private, with a getter and no
 * setter.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * An after-sale request with its progress steps and the buttons the user may press.
 */
public class AfterSaleDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds all of the request's details; read it through getData, which returns null while no
     * data has been set.
     */
    public static class DataBean {
        private int id;
        private String goodsName;
        private String goodsCover;
        private int goodsCount;
        private double totalAmount;
        private String createTime;
        private String statusDesc;
        private String refundTypeDesc;
        private boolean receive;
        private String reason;
        private String remark;
        private List<String> images;
        private List<ActionListBean> actionList;
        private List<BtnBean> btnList;
        /**
         * The three return fields are separate strings, and nothing here joins them into one
         * address.
         */
        private String returnContacts;
        private String returnMobile;
        private String returnAddress;

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getRefundTypeDesc() {
            return refundTypeDesc;
        }

        public boolean isReceive() {
            return receive;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that sorts or edits it changes
         * the bean; the same holds for getActionList and getBtnList.
         */
        public List<String> getImages() {
            return images;
        }

        public List<ActionListBean> getActionList() {
            return actionList;
        }

        public List<BtnBean> getBtnList() {
            return btnList;
        }

        public String getReturnContacts() {
            return returnContacts;
        }

        public String getReturnMobile() {
            return returnMobile;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        /**
         * A step of the request's history, newest first.
         */
        public static class ActionListBean {
            /**
             * Title and content are separate texts of one step; createTime is kept as a string and
             * is not parsed here.
             */
            private String title;
            private String content;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * A button; action names what it does ("inputDeliveryNo", "cancelAfterSale"), an empty
         * color draws it grey.
         */
        public static class BtnBean {
            private String title;
            private String color;
            private String action;

            public String getTitle() {
                return title;
            }

            public String getColor() {
                return color;
            }

            public String getAction() {
                return action;
            }
        }
    }
}
