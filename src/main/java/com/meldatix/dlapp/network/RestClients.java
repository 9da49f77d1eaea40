/*
 * Builds two Retrofit ApiService instances over two static OkHttp clients, both created on the
 * first getClient call. One client adds a NeedToken header and a TokenAuthenticator; the other
 * sends only the uuid and version headers. Both services convert String responses with
 * ToStringConverter, which gives NetTask raw bodies, and use Gson for other types.
 */
package com.meldatix.dlapp.network;

import android.support.annotation.NonNull;

import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.network.interceptor.HttpHeaderInterceptor;
import com.meldatix.dlapp.network.interceptor.TokenAuthenticator;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RestClients {

    private static OkHttpClient okClient = new OkHttpClient();
    private static OkHttpClient okClientNoHeader = new OkHttpClient();
    private static ApiService apiService;
    private static ApiService apiServiceWithoutToken;

    public static ApiService getClient() {
        return getClient(true);
    }

    /**
     * The null check is on apiService alone, so a first call with hasHeader false still builds
     * both clients. The uuid header value is read from SharedPreferenceUtil once, at that moment.
     */
    public static ApiService getClient(boolean hasHeader) {
        if (apiService == null) {
            initokClient();
            initokClientNoHeader();
        }
        return hasHeader ? apiService : apiServiceWithoutToken;
    }


    private static void initokClient() {
        HttpHeaderInterceptor headerInterceptor = new HttpHeaderInterceptor.Builder()
                .addHeaderParams("uuid", SharedPreferenceUtil.getString("uuid"))
                .addHeaderParams("version", "1.3.14")
                .addHeaderParams("NeedToken", 1).build();

        // Only the token client gets the authenticator, which OkHttp consults when a response
        // issues an authentication challenge.
        okClient.setAuthenticator(new TokenAuthenticator());
        okClient.interceptors().add(headerInterceptor);
        apiService = createApiService(okClient);
    }

    /**
     * Same uuid and version headers as the token client, but without NeedToken or the
     * authenticator.
     */
    private static void initokClientNoHeader() {
        HttpHeaderInterceptor headerInterceptor = new HttpHeaderInterceptor.Builder().addHeaderParams("uuid", SharedPreferenceUtil.getString("uuid")).addHeaderParams("version", "1.3.14").build();
        okClientNoHeader.interceptors().add(headerInterceptor);
        apiServiceWithoutToken = createApiService(okClientNoHeader);
    }

    @NonNull
    private static ApiService createApiService(OkHttpClient okClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrlManager.baseApiUrl())
                .addConverter(String.class, new ToStringConverter())
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
