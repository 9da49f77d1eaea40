/*
 * Implements the Baidu location listener with an empty onReceiveLocation, so every received
 * location is ignored.
 */
package com.meldatix.dlapp.adapter.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BDLocationAdapter implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

    }
}
