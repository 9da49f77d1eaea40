/*
 * Carries the code and message of a failed request, and customError marks errors raised on the
 * client instead of reported by the server.
 */
package com.meldatix.dlapp.improve.network;

/**
 * 接口错误：服务端返回的 code/message，或本地产生的错误（网络失败、HTTP 错误、空返回），后者为 customError
 */
public class ApiException extends Exception {
    /**
     * HTTP status, -1 when there was no response, or the server's own result code, as
     * ApiResultCallback fills it.
     */
    private final int code;
    private final boolean customError;

    public ApiException(int code, String message, boolean customError) {
        super(message);
        this.code = code;
        this.customError = customError;
    }

    public int getCode() {
        return code;
    }

    public boolean isCustomError() {
        return customError;
    }
}
