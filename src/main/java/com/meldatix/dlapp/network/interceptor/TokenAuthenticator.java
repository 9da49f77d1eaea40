/*
 * OkHttp authenticator. When a response asks for authentication, it refreshes the OAuth token
 * synchronously with the stored refresh token and retries the request with the new Bearer value. A
 * successful refresh stores the token and updates AccountHelper. A refresh that yields no token
 * clears stored login data. Returning null makes OkHttp give up on the request.
 */
package com.meldatix.dlapp.network.interceptor;

import android.text.TextUtils;

import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.OauthToken;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;

import retrofit.Call;

public class TokenAuthenticator implements Authenticator {
    private final String TAG = getClass().getSimpleName();

    @Override
    public Request authenticate(Proxy proxy, Response response) throws IOException {

        String accessToken = getAccessToken();
        // A null or empty token returns null, so OkHttp hands back the original failing response
        // instead of retrying.
        return !TextUtils.isEmpty(accessToken) ? response.request().newBuilder().header("Authorization", accessToken).build() : null;
    }

    @Override
    public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
        return null;
    }

    /**
     * Synchronized so concurrent failures refresh one at a time; each still makes its own refresh
     * call.
     */
    private synchronized String getAccessToken() {
        String accessToken = null;
        String refreshToken = SharedPreferenceUtil.getrefreshToken();
        // With no stored refresh token, nothing is called and null is returned, so no retry
        // happens.
        if (!TextUtils.isEmpty(refreshToken)) {
            Call<OauthToken> call = RestClients.getClient().refreshToken(refreshToken, "refresh_token");
            OauthToken oauthToken = null;
            try {
                oauthToken = call.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
                // A network error leaves stored tokens untouched and abandons the retry.
                return null;
            }
            if (oauthToken != null) {
                accessToken = "Bearer " + oauthToken.getAccessToken();
            }
            if (!TextUtils.isEmpty(accessToken)) {
                SharedPreferenceUtil.saveAccessToken(accessToken);
                AccountHelper.getInstance().updateOauthToken(oauthToken);
            } else {
                // An empty body also lands here, which ends the stored session.
                SharedPreferenceUtil.cleanExceptIsFirst();//退出登陆
                AccountHelper.getInstance().clearUserAndTokenCache();  //note: clear cache
            }
        }
        return accessToken;
    }

}
