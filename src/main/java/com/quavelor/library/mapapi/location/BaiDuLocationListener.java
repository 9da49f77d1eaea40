/*
 * Receives either a location, or an error code with a readable message.
 */
package com.quavelor.library.mapapi.location;

/**
 * 定位结果回调
 */
public interface BaiDuLocationListener {
    void onSuccess(BaiDuLocation location);

    void onFailure(int code, String msg);
}
