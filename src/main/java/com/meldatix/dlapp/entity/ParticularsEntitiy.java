/*
 * Reply for one goods item. DataBean carries the display data (name, images, description blocks,
 * attributes, coupon tags), the prices, the stock and limits, and the promotion. It also holds the
 * data for choosing what to buy: parameterList when modelId is 0, otherwise specs and skus. A
 * chosen set of spec items is matched to a SKU through its specKey, and each SKU carries its own
 * price and stock. ParameterListBean sits beside DataBean but is the type of
 * DataBean.parameterList, and it is the only type here with setters.
 */
package com.meldatix.dlapp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail. Goods with modelId 0 are sold by parameter (parameterList); others by spec: each
 * spec has items, and a SKU's specKey joins one item id per spec with "_".
 */
public class ParticularsEntitiy {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String profile;
        private String cover;
        private String secondCover;
        private List<String> bannerImages;
        private int type;
        private int specialType;
        /**
         * Goods-level price; each SkusBean also carries its own shopPrice, and each
         * ParameterListBean has its own shopPrice and deduction.
         */
        private double shopPrice;
        private double deduction;
        private int volume;
        private int buyLimit;
        private int supplierId;
        private String supplierName;
        private int modelId;
        private int promId;
        private int promType;
        /**
         * promId and promType identify the promotion; its details are in this PromotionBean. For
         * example, type 2 with priceExpression "80" and shopPrice 50 means paying 80% of 50, i.e.
         * 40; priceExpression is a String and must be parsed before such use.
         */
        private PromotionBean promotion;
        private List<ContentsBean> contents;
        private List<AttributesBean> attributes;
        private ArrayList<CouponTagsBean> couponTags;
        private List<ParameterListBean> parameterList;
        /**
         * specs and skus are used together: for example, a SKU whose specKey is "4_7" stands for
         * item 4 of one spec joined with item 7 of another.
         */
        private ArrayList<SpecsBean> specs;
        private ArrayList<SkusBean> skus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProfile() {
            return profile;
        }

        public String getCover() {
            return cover;
        }

        public String getSecondCover() {
            return secondCover;
        }

        public List<String> getBannerImages() {
            return bannerImages;
        }

        public int getType() {
            return type;
        }

        public int getSpecialType() {
            return specialType;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public double getDeduction() {
            return deduction;
        }

        public int getVolume() {
            return volume;
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getModelId() {
            return modelId;
        }

        public int getPromId() {
            return promId;
        }

        public int getPromType() {
            return promType;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        /**
         * Returns couponTags under a getter whose name differs from the field's name.
         */
        public ArrayList<CouponTagsBean> getCouponTagsListBeanArrayList() {
            return couponTags;
        }

        public List<ParameterListBean> getParameterList() {
            return parameterList;
        }

        public ArrayList<SpecsBean> getSpecs() {
            return specs;
        }

        public ArrayList<SkusBean> getSkus() {
            return skus;
        }

        /**
         * A block of the goods description: type 2 is an image URL, other types are text or HTML.
         */
        public static class ContentsBean {
            private int type;
            /**
             * content is a String in both cases, so its meaning depends only on type.
             */
            private String content;

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * One spec: its name and the items a buyer picks one from.
         */
        public static class SpecsBean {
            private String name;
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                /**
                 * This id is the piece that appears in SkusBean.specKey; item is its display text.
                 */
                private int id;
                private String item;

                public int getId() {
                    return id;
                }

                public String getItem() {
                    return item;
                }
            }
        }

        public static class SkusBean {
            private int id;
            /**
             * specKey is the id form matched against the chosen item ids; specKeyName is the
             * readable form of the same choice.
             */
            private String specKey;
            private String specKeyName;
            private double shopPrice;
            /**
             * Stock of this one combination.
             */
            private int storeCount;

            public int getId() {
                return id;
            }

            public String getSpecKey() {
                return specKey;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }

            public double getShopPrice() {
                return shopPrice;
            }

            public int getStoreCount() {
                return storeCount;
            }
        }
    }

    /**
     * A parameter (old-style spec) of the goods. num and groupSelected are the user's choice in
     * the spec dialog.
     */
    public static class ParameterListBean {
        private int id;
        private String name;
        private double shopPrice;
        private int num;
        private boolean groupSelected;
        /**
         * storeCount and deduction belong to each parameter, so each choice can have its own stock
         * and deduction.
         */
        private int storeCount;
        private double deduction;

        public int getStoreCount() {
            return storeCount;
        }

        public double getDeduction() {
            return deduction;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getNum() {
            return num;
        }

        /**
         * Stores the dialog's choice on the reply object itself; unless the reply sets them, num
         * starts at 0 and groupSelected at false.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public boolean isGroupSelected() {
            return groupSelected;
        }

        public void setGroupSelected(boolean groupSelected) {
            this.groupSelected = groupSelected;
        }
    }
}
