/*
 * Plugs into Retrofit as a converter that passes bodies through as plain text. Responses are read
 * whole into a String, and outgoing strings are sent as UTF-8 text/plain.
 */
package com.meldatix.dlapp.network;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * 返回体原样转成字符串（NetTask 自己用 Gson 解析）
 */
public class ToStringConverter implements Converter<String> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public String fromBody(ResponseBody body) throws IOException {
        try {
            return body.string();
        } finally {
            // Closing in finally releases the response body even when reading it throws.
            body.close();
        }
    }

    @Override
    public RequestBody toBody(String value) {
        return RequestBody.create(MEDIA_TYPE, value);
    }
}
