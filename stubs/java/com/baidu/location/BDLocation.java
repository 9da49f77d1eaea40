// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves:
// one location fix.
package com.baidu.location;

public class BDLocation {
    /** A fix from satellite positioning. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** A fix from the offline cache. */
    public static final int TypeOffLineLocation = 66;

    private final int mLocType;
    private final double mLatitude, mLongitude;
    private final String mCity;

    public BDLocation(int locType, double latitude, double longitude, String city) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Null unless the option asked for the address. */
    public String getCity() {
        return mCity;
    }
}
