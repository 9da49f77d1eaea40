/*
 * Serializable Gson model of a business record in a code and message envelope, with no success
 * flag. Compared with BusinessInfoBean, it adds contactName, a platform flag, certificateUrls and
 * a categoryList next to the single categoryId and categoryName pair. It drops createTime.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusinessInfoNewBean implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("contactName")
        public String contactName;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("platform")
        public boolean platform;
        /**
         * Here categoryId maps to a field of the same name, unlike BusinessInfoBean's category
         * field, so code copying between the two models must map it by hand.
         */
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("categoryName")
        public String categoryName;
        @SerializedName("fund")
        public double fund;
        @SerializedName("status")
        public int status;
        @SerializedName("userId")
        public int userId;
        @SerializedName("approvalOpinion")
        public String approvalOpinion;
        @SerializedName("cover")
        public String cover;
        @SerializedName("recommended")
        public boolean recommended;
        @SerializedName("content")
        public String content;
        @SerializedName("address")
        public String address;
        @SerializedName("addressDetail")
        public String addressDetail;
        @SerializedName("areaId")
        public int areaId;
        @SerializedName("licence")
        public String licence;
        @SerializedName("cardA")
        public String cardA;
        @SerializedName("cardB")
        public String cardB;
        /**
         * certificateUrls is one String, not a list; any splitting into separate URLs has to
         * happen outside this class.
         */
        @SerializedName("certificateUrls")
        public String certificateUrls;
        /**
         * categoryList can carry several categories and is null when the key is absent, so it must
         * be checked before iterating.
         */
        @SerializedName("categoryList")
        public List<CategoryListBean> categoryList;

        /**
         * Must stay Serializable, since it is reachable from a serializable DataBean and would
         * otherwise make serialization throw.
         */
        public static class CategoryListBean implements Serializable {
            /**
             * categoryId : 50
             * categoryName : 文化
             */

            @SerializedName("categoryId")
            public int categoryId;
            @SerializedName("categoryName")
            public String categoryName;
        }
    }
}
