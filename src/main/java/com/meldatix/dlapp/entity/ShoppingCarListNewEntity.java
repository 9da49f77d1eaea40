/*
 * Reply holding the cart as a code and a list of ListBean lines. Each line names the goods and
 * spec, the count, the prices, the limits and type flags, the supplier, the promotion and whether
 * the line is ticked. Most fields have setters, so a line can be filled in by code for a direct
 * purchase as well as read from the reply; only id and supplierName lack setters.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cart. A ListBean is one cart line; it also carries a direct purchase to the order
 * confirmation screen, so it is Serializable.
 */
public class ShoppingCarListNewEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * No serialVersionUID is declared, so adding or removing fields changes the computed one,
         * and lines serialized before such a change no longer load.
         */
        public static class ListBean implements Serializable {
            /**
             * id has no setter, so a line built by hand keeps the default 0.
             */
            private int id;
            private int goodsId;
            private String goodsName;
            private String goodsCover;
            private int goodsCount;
            /**
             * specId identifies the line's spec; specKeyName is its readable text.
             */
            private int specId;
            private String specKeyName;
            private double shopPrice;
            private double deduction;
            /**
             * volume, buyLimit, type and specialType can be set but have no getters in this class.
             */
            private int volume;
            private int buyLimit;
            private int type;
            private int specialType;
            /**
             * supplierName has no setter, so a hand-built line keeps it null.
             */
            private String supplierName;
            private int promId;
            /**
             * promId can be set but not read here, while promType has both accessors.
             */
            private int promType;
            /**
             * PromotionBean implements Serializable; if it did not, serializing a line with a
             * promotion set would throw NotSerializableException.
             */
            private PromotionBean promotion;
            /**
             * Tick state of the line; ShoppingCarDataUpdateEntity has a matching selected flag for
             * sending it back.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsCover() {
                return goodsCover;
            }

            public void setGoodsCover(String goodsCover) {
                this.goodsCover = goodsCover;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public int getSpecId() {
                return specId;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }

            public void setSpecKeyName(String specKeyName) {
                this.specKeyName = specKeyName;
            }

            public double getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(double shopPrice) {
                this.shopPrice = shopPrice;
            }

            public double getDeduction() {
                return deduction;
            }

            public void setDeduction(double deduction) {
                this.deduction = deduction;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public void setBuyLimit(int buyLimit) {
                this.buyLimit = buyLimit;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setSpecialType(int specialType) {
                this.specialType = specialType;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setPromId(int promId) {
                this.promId = promId;
            }

            public int getPromType() {
                return promType;
            }

            public void setPromType(int promType) {
                this.promType = promType;
            }

            public PromotionBean getPromotion() {
                return promotion;
            }

            public void setPromotion(PromotionBean promotion) {
                this.promotion = promotion;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
