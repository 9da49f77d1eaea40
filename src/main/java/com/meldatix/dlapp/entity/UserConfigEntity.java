package com.meldatix.dlapp.entity;

import com.meldatix.dlapp.improve.user.home.DailyIncomeItem;

import java.util.List;

/**
 * The "daily income" panel of the user page: its title and its task rows.
 */
public class UserConfigEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<DailyIncomeItem> items;

        public String getTitle() {
            return title;
        }

        public List<DailyIncomeItem> getItems() {
            return items;
        }
    }
}
