package com.meldatix.dlapp.entity;

/**
 * Tokens given by a password login.
 */
public class LoginResult extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String accessToken;
        public String refreshToken;
    }
}
