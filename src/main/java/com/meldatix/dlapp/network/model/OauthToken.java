/*
 * Gson target for the token refresh reply. It holds the access and refresh tokens, read from their
 * snake_case JSON keys, with no setters.
 */
package com.meldatix.dlapp.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 刷新令牌接口直接返回的认证信息（OAuth2 格式）
 */
public class OauthToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
