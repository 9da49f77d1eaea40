/*
 * Turns the grouped result from RxPermissions into a single success or failure callback, and
 * offers preset requests for location, camera and storage.
 */
package com.quavelor.library.permissions;

import android.Manifest;

import java.util.List;

/**
 * 权限申请的入口：全部授予时回调 onSuccess，否则回调 onFailure（被拒绝的、以及其中不再询问的）
 */
public class PermissionUtils {

    public interface RequestPermission {
        void onSuccess();

        void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions);
    }

    public static void requestPermission(final RequestPermission callback, RxPermissions rxPermissions, String... permissions) {
        rxPermissions.request(new RxPermissions.Result() {
            @Override
            public void onResult(List<String> granted, List<String> denied, List<String> neverAskAgain) {
                // With a null callback the request is still made, but its result is dropped.
                if (callback == null) return;
                // Any single denial fails the whole request. The never-ask-again list is always a
                // subset of the denied list, and both arrive in onFailure together.
                if (denied.isEmpty()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(denied, neverAskAgain);
                }
            }
        }, permissions);
    }

    /** 定位 */
    public static void requestLocation(RxPermissions rxPermissions, RequestPermission callback) {
        // Fine and coarse location must both be granted for onSuccess.
        requestPermission(callback, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** 相机 */
    public static void requestLaunchCamera(RxPermissions rxPermissions, RequestPermission callback) {
        requestPermission(callback, rxPermissions, Manifest.permission.CAMERA);
    }

    /** 读写外部存储 */
    public static void requestExternalStorage(RxPermissions rxPermissions, RequestPermission callback) {
        // Read and write must both be granted.
        requestPermission(callback, rxPermissions, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
