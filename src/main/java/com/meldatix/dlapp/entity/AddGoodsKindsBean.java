/*
 * Gson model of a two-level category tree response, with code and message at the top and a data
 * list of DataBean entries. Each DataBean has a children list of ChildrenBean entries, and both
 * levels carry the same set of category fields. Below the second level the children are left
 * untyped, so one parse yields two typed levels and raw data beneath them.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsKindsBean {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ArrayList<DataBean> data;

    public static class DataBean {
        /**
         * cateId is a String at this level but an int in ChildrenBean, so code that compares ids
         * across the two levels must convert one side.
         */
        @SerializedName("cateId")
        public String cateId;
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("level")
        public int level;
        @SerializedName("mobileName")
        public String mobileName;
        @SerializedName("parentId")
        public int parentId;
        @SerializedName("commissionRate")
        public int commissionRate;
        @SerializedName("sequence")
        public int sequence;
        @SerializedName("profile")
        public String profile;
        /**
         * The JSON key here is isHot, while CategoryEntity reads a key named hot, so the two
         * models do not fill from the same payload.
         */
        @SerializedName("isHot")
        public boolean isHot;
        @SerializedName("catGroup")
        public int catGroup;
        /**
         * Second, typed level of the tree; it stays null when the key is missing.
         */
        @SerializedName("children")
        public ArrayList<ChildrenBean> children;

        public static class ChildrenBean {
            @SerializedName("cateId")
            public int cateId;
            @SerializedName("name")
            public String name;
            @SerializedName("icon")
            public String icon;
            @SerializedName("level")
            public int level;
            @SerializedName("mobileName")
            public String mobileName;
            @SerializedName("parentId")
            public int parentId;
            @SerializedName("catGroup")
            public int catGroup;
            @SerializedName("commissionRate")
            public int commissionRate;
            @SerializedName("sequence")
            public int sequence;
            @SerializedName("profile")
            public String profile;
            @SerializedName("isHot")
            public boolean isHot;
            /**
             * With a wildcard element type, Gson fills this list with generic maps and lists
             * rather than ChildrenBean objects, so a third level has to be read by key.
             */
            @SerializedName("children")
            public List<?> children;

        }
    }
}
