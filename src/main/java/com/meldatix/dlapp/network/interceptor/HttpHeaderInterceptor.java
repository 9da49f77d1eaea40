/*
 * OkHttp interceptor that rewrites each outgoing request. It copies the configured header
 * parameters onto the request and, when a NeedToken entry is configured, adds the stored access
 * token as Authorization. It then logs the URL and headers with the token masked. A request
 * carrying an IgnoreToken header exempts its path from the token from then on. Instances come from
 * the nested Builder, which fills the header map.
 */
package com.meldatix.dlapp.network.interceptor;

import android.text.TextUtils;

import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.Util;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpHeaderInterceptor implements Interceptor {

    /**
     * Header name to value, filled by the Builder and read on every request; a concurrent map
     * because intercept may run for several calls at once.
     */
    private Map<String, String> mHeaderParamsMap = new ConcurrentHashMap<>();

    /**
     * Paths that have ever carried an IgnoreToken header. Entries are never removed, so a path
     * stays exempt from the token for the life of this instance, even on later requests without
     * the header.
     */
    private Set<String> ignoreTokenUrl = Collections.synchronizedSet(new LinkedHashSet<String>());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        HttpUrl oldHttpUrl = oldRequest.httpUrl();
        String path = oldHttpUrl.url().getPath();

        List<String> headers = oldRequest.headers("IgnoreToken");
        if (headers != null && !headers.isEmpty()) {
            // Only the path is stored, so the host and query are ignored: the same path on another
            // host is exempt too.
            ignoreTokenUrl.add(path);
        }
        Request.Builder newBuilder = oldRequest.newBuilder();
        newBuilder.method(oldRequest.method(), oldRequest.body());

        boolean isNeedToken = false;
        if (mHeaderParamsMap.size() > 0) {
            for (Map.Entry<String, String> params : mHeaderParamsMap.entrySet()) {
                // A NeedToken entry acts only as a flag and is never sent as a header; its value
                // is not checked.
                if ("NeedToken".equalsIgnoreCase(params.getKey())) {
                    isNeedToken = true;
                    continue;
                }
                // header() replaces any same-named header already on the request, so configured
                // values override per-call ones.
                newBuilder.header(params.getKey(), params.getValue());
            }
        }
        if (!ignoreTokenUrl.contains(path)) {
            if (isNeedToken) {
                String accessToken = SharedPreferenceUtil.getAccessToken();
                // The token is attached only if it is non-empty and differs from one fixed
                // literal.
                if (!TextUtils.isEmpty(accessToken)&&!accessToken.equalsIgnoreCase("Basic bW9iaWxlOjEyMzQ1Ng==")) {
                    newBuilder.header("Authorization", accessToken);
                }
            }
        } else {
            // Strips the marker so it does not reach the server.
            newBuilder.removeHeader("IgnoreToken");
        }
        Request newRequest = newBuilder.build();
        printUrl(newRequest);
        return chain.proceed(newRequest);

    }

    private void printUrl(Request request) {
        Headers h = request.headers();
        StringBuilder sb = new StringBuilder();
        sb.append("Urls    => " + request.url().toString()).append("\n")
                .append("Headers => \n");
        for (int i = 0; i < h.size(); i++) {
            // keep the token out of the log
            String value = "Authorization".equalsIgnoreCase(h.name(i)) ? "***" : h.value(i);
            sb.append(String.format("\t%15s : %s \n", h.name(i), value));
        }
        Util.E(sb.toString());
    }

    public static class Builder {
        HttpHeaderInterceptor mHeaderInterceptor;

        public Builder() {
            mHeaderInterceptor = new HttpHeaderInterceptor();
        }

        /**
         * Writes into the single instance that build() returns, so calls made after build() still
         * change its headers.
         */
        public Builder addHeaderParams(String key, String value) {
            mHeaderInterceptor.mHeaderParamsMap.put(key, value);
            return this;
        }

        public Builder addHeaderParams(String key, int value) {
            // Numeric overloads convert via String.valueOf, e.g. 1.5f becomes "1.5".
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, float value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, long value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public Builder addHeaderParams(String key, double value) {
            return addHeaderParams(key, String.valueOf(value));
        }

        public HttpHeaderInterceptor build() {
            return mHeaderInterceptor;
        }
    }
}
