/*
 * Maps a user profile response: a card count, an optional real-name record, and user info. The
 * user info holds balances, counts, flags and an identity mark with level and performance figures.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 会员卡详情的用户基本信息实体
 *
 */

public class UserEntity {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("cardCount")
        public int cardCount;
        /**
         * Null when the key is absent, as is userInfo below, so callers check both before reading
         * their fields.
         */
        @SerializedName("realName")
        public RealNameBean realName;
        @SerializedName("userInfo")
        public UserInfoBean userInfo;

        public static class RealNameBean {

            @SerializedName("name")
            public String name;
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("status")
            public int status;
            /**
             * Kept as the raw string sent by the server; nothing here masks or validates it.
             */
            @SerializedName("identityCardNo")
            public String identityCardNo;
        }

        public static class UserInfoBean {

            /**
             * money, integral and honorPoints are doubles for fractional values, while spreadCode
             * and vipPoint are int and must arrive as whole numbers.
             */
            @SerializedName("money")
            public double money;
            @SerializedName("spreadCode")
            public int spreadCode;

            @SerializedName("id")
            public int id;
            @SerializedName("integral")
            public double integral;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("honorPoints")
            public double honorPoints;
            @SerializedName("avatar")
            public String avatar;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("modifyMobileCount")
            public int modifyMobileCount;
            @SerializedName("modifySpreader")
            public int modifySpreader;
            @SerializedName("spreaderId")
            public int spreaderId;
            @SerializedName("vipPoint")
            public int vipPoint;
            @SerializedName("promoter")
            public boolean promoter;
            @SerializedName("accountType")
            public int accountType;
            @SerializedName("identityMark")
            public IdentityMarkBean identityMark;
        }

        public static class IdentityMarkBean {
            public double totalPerformance;
            public double upgradePerformance;
            /**
             * showSerialNumber and serialNumber arrive separately; nothing here ties whether the
             * number is shown to its value.
             */
            public boolean showSerialNumber;
            public int serialNumber;
            public int founderLevel;
            public int level;
        }
    }
}
