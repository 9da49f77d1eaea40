/*
 * Maps a lighter form of the user profile response, reading only the nickname, id, mobile,
 * vipPoint and avatar from the user info.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 首页User存取
 *
 */

public class UserInfor {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public DataBean data;
    @SerializedName("message")
    public String message;

    public static class DataBean {

        @SerializedName("cardCount")
        public int cardCount;
        @SerializedName("realName")
        public RealNameBean realName;
        @SerializedName("userInfo")
        public UserInfoBean userInfo;

        /**
         * Has no fields, so Gson parses the realName object but keeps nothing from it; the
         * reference is null only when the key is missing or null.
         */
        public static class RealNameBean {
        }

        public static class UserInfoBean {

            @SerializedName("nickName")
            public String nickName;
            @SerializedName("id")
            public int id;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("vipPoint")
            public int vipPoint;
            @SerializedName("avatar")
            public String avatar;
        }
    }
}
