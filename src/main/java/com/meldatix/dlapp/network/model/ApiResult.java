/*
 * Generic Gson envelope for API replies: a numeric code, a message and a payload of type T.
 * Success is judged from the code alone.
 */
package com.meldatix.dlapp.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一返回结构 {"code":0,"message":"成功","data":{...}}，code 为 0 表示成功
 */
public class ApiResult<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        // Only code 0 counts as success. If the JSON has no code field, Gson leaves the int at its
        // default 0, so that also reads as success.
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
