/*
 * Wraps one SDK location client configured for bd09ll coordinates, with address lookup, GPS and
 * high-accuracy mode; start and stop control it. Each result the client reports is classified by
 * its location type and sent to every registered listener as a success or a failure.
 */
package com.quavelor.library.mapapi.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位服务：单次高精度定位，结果分发给注册的监听
 */
public class BaiDuLocationService {
    private final LocationClient mClient;
    private final List<BaiDuLocationListener> mListeners = new ArrayList<>();

    public BaiDuLocationService(Context context) {
        mClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mClient.setLocOption(option);
        mClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                dispatch(location);
            }
        });
    }

    private void dispatch(BDLocation location) {
        // A null result becomes code -1, a failure that gets the generic message.
        int code = location == null ? -1 : location.getLocType();
        // 61 GPS、66 离线、161 网络定位为成功，其余为失败
        boolean success = code == 61 || code == 66 || code == 161;
        // Iterates over a copy so a listener can unregister itself, or register others, during the
        // callback.
        for (BaiDuLocationListener listener : new ArrayList<>(mListeners)) {
            if (success) {
                // Each listener gets its own wrapper object.
                listener.onSuccess(new BaiDuLocation(location));
            } else {
                listener.onFailure(code, failureMessage(code));
            }
        }
    }

    /**
     * Known codes get fixed messages; any other code is shown inside the generic text, so code 7
     * yields 定位失败(7).
     */
    private static String failureMessage(int code) {
        switch (code) {
            case 62:
                return "定位失败，请检查定位权限和网络";
            case 63:
                return "网络异常，定位失败";
            case 167:
                return "服务端定位失败";
            default:
                return "定位失败(" + code + ")";
        }
    }

    public void registerListener(BaiDuLocationListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // result.
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unregisterListener(BaiDuLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }
}
