/*
 * Gson model of a bank-card list response, with code and message at the top and the cards under
 * data.list. Each card carries its holder name, bank name and code, card number in two forms, two
 * type fields, a branch, a bank image URL and a creation time.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankListEntity {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
            @SerializedName("id")
            public int id;
            @SerializedName("userId")
            public int userId;
            @SerializedName("name")
            public String name;
            /**
             * cardNo and rawCardNo come from separate keys, and nothing here derives one from the
             * other.
             */
            @SerializedName("cardNo")
            public String cardNo;
            @SerializedName("rawCardNo")
            public String rawCardNo;
            @SerializedName("bank")
            public String bank;
            /**
             * cardType is an int while bankCardType is a String; they are read from different keys
             * and never converted into each other.
             */
            @SerializedName("cardType")
            public int cardType;
            @SerializedName("bankCode")
            public String bankCode;
            @SerializedName("bankCardType")
            public String bankCardType;
            @SerializedName("subbranch")
            public String subbranch;
            @SerializedName("bankImageUrl")
            public String bankImageUrl;
            /**
             * createTime stays a raw string here, unlike the long timestamps in some other models.
             */
            @SerializedName("createTime")
            public String createTime;
        }
    }
}
