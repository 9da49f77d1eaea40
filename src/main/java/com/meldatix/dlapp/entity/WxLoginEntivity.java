package com.meldatix.dlapp.entity;

/**
 * Tokens given by a WeChat or Alipay login; code 1001 means the account still needs a mobile
 * number, bound through oAuthId.
 */
public class WxLoginEntivity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String accessToken;
        public String refreshToken;
        public String oAuthId;
    }
}
