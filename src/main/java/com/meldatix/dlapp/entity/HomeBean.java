/*
 * Callers read getCode to pick which of the four template getters to use; the fields that are not
 * filled stay null. The banner, hybrid and shortcut templates all reuse
 * TemplateBannerBean.ItemListBean for their pictures, the shortcut one through the empty subclass
 * ItemListBeanX, while the goods template holds HomeGoodsListBean cards. Everything is exposed
 * through getters except ItemListBean.setColor, so a picture's color is the one value client code
 * can change.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * A section of the home feed. code names the template ("templateBanner", "templateShortcut",
 * "templateHybrid", "templateGoods"); only the matching template field is filled.
 */
public class HomeBean {
    private String code;
    private TemplateBannerBean templateBanner;
    private TemplateShortcutBean templateShortcut;
    private TemplateHybridBean templateHybrid;
    private TemplateGoodsBean templateGoods;

    public String getCode() {
        return code;
    }

    public TemplateBannerBean getTemplateBanner() {
        return templateBanner;
    }

    public TemplateShortcutBean getTemplateShortcut() {
        return templateShortcut;
    }

    public TemplateHybridBean getTemplateHybrid() {
        return templateHybrid;
    }

    public TemplateGoodsBean getTemplateGoods() {
        return templateGoods;
    }

    /**
     * Banner pages; width and height give the banner's aspect, slipTime the page time in ms.
     */
    public static class TemplateBannerBean {
        /**
         * Read together with height as a ratio; for example, width 750 and height 300 give a
         * banner 2.5 times as wide as it is tall.
         */
        private int width;
        private int height;
        /**
         * For example, a slipTime of 3000 turns the page every 3 seconds.
         */
        private int slipTime;
        private int showShadow;
        private int styleType;
        private List<ItemListBean> itemList;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getSlipTime() {
            return slipTime;
        }

        public int getShowShadow() {
            return showShadow;
        }

        public int getStyleType() {
            return styleType;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * A picture with its link; color is the background behind a banner page.
         */
        public static class ItemListBean {
            private String name;
            private String imageUrl;
            private String targetUrl;
            private int needLogin;
            private String color;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            public int getNeedLogin() {
                return needLogin;
            }

            public String getColor() {
                return color;
            }

            /**
             * The only setter in HomeBean; it lets client code replace a picture's background
             * color after the reply has been read.
             */
            public void setColor(String color) {
                this.color = color;
            }
        }
    }

    /**
     * Shortcut icons, rowCount rows of rowNum icons per page.
     */
    public static class TemplateShortcutBean {
        private String backgroundImg;
        private String fontColor;
        /**
         * For example, rowCount 2 and rowNum 5 put 10 icons on a page, so 12 items fill one page
         * and put 2 icons on the next.
         */
        private int rowCount;
        private int rowNum;
        private List<ItemListBeanX> itemList;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getRowCount() {
            return rowCount;
        }

        public int getRowNum() {
            return rowNum;
        }

        public List<ItemListBeanX> getItemList() {
            return itemList;
        }

        /**
         * Adds nothing to ItemListBean, so a shortcut icon has the same name, imageUrl, targetUrl,
         * needLogin and color fields as a banner picture.
         */
        public static class ItemListBeanX extends TemplateBannerBean.ItemListBean {
        }
    }

    /**
     * Pictures in a grid, each width x height.
     */
    public static class TemplateHybridBean {
        private int width;
        private int height;
        /**
         * Reuses the banner's item type, so hybrid pictures carry the same fields, color included.
         */
        private List<TemplateBannerBean.ItemListBean> itemList;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<TemplateBannerBean.ItemListBean> getItemList() {
            return itemList;
        }
    }

    /**
     * Goods; itemDisplayType picks the layout (list, grid or horizontal row).
     */
    public static class TemplateGoodsBean {
        private int itemDisplayType;
        private List<HomeGoodsListBean> itemList;

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public List<HomeGoodsListBean> getItemList() {
            return itemList;
        }
    }
}
