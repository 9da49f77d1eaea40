/*
 * Reply for two parts of the shop home, each with a background image string and a list of entries:
 * cateList for the category grid and middleList for the image strip. Both lists use CateListBean,
 * so entries from either are handled the same way by switching on redirectType.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Category grid and middle image strip of the shop home, with their backgrounds.
 */
public class ShopHomeNewCateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cateBackground;
        private String middleBackground;
        private List<CateListBean> cateList;
        private List<CateListBean> middleList;

        public String getCateBackground() {
            return cateBackground;
        }

        public String getMiddleBackground() {
            return middleBackground;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public List<CateListBean> getMiddleList() {
            return middleList;
        }

        /**
         * An entry; redirectType 0 opens a goods list, 1 a fixed screen by redirectId, 2 a web page.
         */
        public static class CateListBean {
            private String title;
            /**
             * iconUrl is the entry's picture in both lists.
             */
            private String iconUrl;
            private int redirectType;
            /**
             * Both targets are present on every entry, and which one counts depends on
             * redirectType; for example, type 2 uses redirectUrl whatever redirectId holds.
             */
            private int redirectId;
            private String redirectUrl;

            public String getTitle() {
                return title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getRedirectType() {
                return redirectType;
            }

            public int getRedirectId() {
                return redirectId;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }
        }
    }
}
