/*
 * Contract between the picture selector activity (Operator), which requests permissions and
 * navigation, and its View, which receives the camera permission result.
 */
package com.meldatix.dlapp.improve.media;

public interface PictureSelectorContract
{
    interface View
    {
        /**
         * 打开照相机成功
         */
        void onOpenCameraSuccess();

        /**
         * 权限获取失败，无法打开相机
         */
        void onCameraPermissionDenied();
    }

    interface Operator
    {
        /**
         * 请求相机权限
         */
        void requestCamera();

        void requestExternalStorage();

        void setDataView(View view);

        void onBack();
    }
}
