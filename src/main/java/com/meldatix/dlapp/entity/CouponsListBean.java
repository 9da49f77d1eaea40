/*
 * Gson model of a mixed feed response: code, message, a serverTime string and a list of entries.
 * Each entry has a type string plus whichever of a product, summary or title object the server
 * sends. Every nested type here is an inner, non-static class.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponsListBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("serverTime")
    public String serverTime;
    /**
     * The JSON key data is read into a field named dataBean; the annotation, not the field name,
     * ties them together.
     */
    @SerializedName("data")
    public List<DataBean> dataBean;

    /**
     * Inner, non-static class: creating one with new requires an enclosing CouponsListBean
     * instance, unlike the static nested beans elsewhere.
     */
    public class DataBean {
        /**
         * type : summary
         * summary : {"title":"今日优惠"}
         */

        @SerializedName("type")
        public String type;
        /**
         * Only the objects present in an entry's JSON are filled and the rest stay null, as in the
         * example above, where a summary entry carries no product.
         */
        @SerializedName("product")
        public ProductBean product;
        @SerializedName("summary")
        public SummaryBean summary;
        @SerializedName("title")
        public TitleBean title;

        public class ProductBean {
            @SerializedName("id")
            public int id;
            @SerializedName("title")
            public String title;
            @SerializedName("statusDesc")
            public String statusDesc;
            @SerializedName("targetUrl")
            public String targetUrl;
            @SerializedName("applyStatus")
            public String applyStatus;
            @SerializedName("moneyDesc")
            public String moneyDesc;
            /**
             * money and conditions are numeric doubles, while moneyDesc and conditionsDesc are
             * separate text keys; nothing here keeps the two forms in step.
             */
            @SerializedName("money")
            public double money;
            @SerializedName("conditions")
            public double conditions;
            /**
             * validStartTime and validEndTime are raw strings, and no date parsing happens in this
             * class.
             */
            @SerializedName("validEndTime")
            public String validEndTime;
            @SerializedName("prompt")
            public String prompt;
            @SerializedName("conditionsDesc")
            public String conditionsDesc;
            @SerializedName("validStartTime")
            public String validStartTime;
            @SerializedName("couponType")
            public String couponType;
        }

        public class SummaryBean {
            /**
             * title : 今日优惠
             */

            @SerializedName("title")
            public String title;
        }

        public class TitleBean {
            /**
             * title : 最新动态
             */

            @SerializedName("title")
            public String title;
        }
    }
}
