package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * Goods the user has collected. ischex is the row's check state in edit mode, kept on the client.
 */
public class CollectionShopEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public int id;
            public int favoritesId;
            public String name;
            public String cover;
            public double shopPrice;
            public double deduction;
            public int volume;
            public int status;
            public boolean ischex;

            public void setIschex(boolean ischex) {
                this.ischex = ischex;
            }
        }
    }
}
