package com.meldatix.dlapp.entity;

/**
 * Reply of the form {code, message, data}. Code 0 is success.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
