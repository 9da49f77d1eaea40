// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
// there is no positioning here. start() reports, on the main thread, a fix built from the Java
// system properties ldd.location.lat, ldd.location.lng and ldd.location.city (defaults: 39.915,
// 116.404, 北京市), once or every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = new BDLocation(BDLocation.TypeGpsLocation,
                    Double.parseDouble(System.getProperty("ldd.location.lat", "39.915")),
                    Double.parseDouble(System.getProperty("ldd.location.lng", "116.404")),
                    mOption.mIsNeedAddress ? System.getProperty("ldd.location.city", "北京市") : null);
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }
}
