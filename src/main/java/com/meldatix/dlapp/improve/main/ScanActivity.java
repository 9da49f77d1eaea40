/*
 * Scans QR codes with a camera view and sends each decoded text to a screen that depends on its
 * content. The camera starts only after camera permission is granted; this check runs on every
 * onStart, and the camera stops in onStop. mScanCount makes sure only the first decode since the
 * last reset is acted on, while scanning is restarted after every decode. Payment-like codes open
 * the scan result screen, shop registration links open registration with the mobile number from
 * the link, and anything else shows an "invalid" dialog whose button re-arms scanning.
 */
package com.meldatix.dlapp.improve.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.ui.activity.ScanResultActivity;
import com.meldatix.dlapp.ui.activity.login.RegisterActivity;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.permissions.PermissionUtils;
import com.quavelor.library.utils.DialogHelper;

import java.util.List;

/**
 * 扫描二维码的Activity
 */
public class ScanActivity extends BaseDarkToolBarActivity implements QRCodeView.Delegate {
    public static final String ACTION_OPEN_DYNAMIC = "com.meldatix.dlapp.action.SCAN_OPEN";

    @BindView(R.id.view_scan)
    QRCodeView mQRCodeView;
    /**
     * Counts decodes since the last reset; only the value 1 triggers an action. onResume and the
     * invalid-code dialog's button set it back to 0.
     */
    private int mScanCount = 0;
    /**
     * Delay in ms passed to startSpotDelay when the camera opens; after each decode half of it, 80
     * ms, is used.
     */
    private int mStartSpotDelay = 160;

    public static void show(@NonNull Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle(R.string.scan_qrcode);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested on every onStart, so returning from the settings screen checks the permission
        // again and opens the camera once it is granted.
        requestCameraPermissions();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanCount = 0;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d("----------", result.toString());
        // Example: three quick decodes make the count 1, 2 and 3; only the first is handled,
        // though each one still restarts detection after 80 ms.
        mScanCount++;
        if (mScanCount == 1) {
            //如果二维码含有LDD或doQrPay,直接转向扫码结果页面
            boolean paycode = result.contains("LDD");
            boolean payStause = result.contains("doQrPay");
            if (paycode == true || payStause == true) {
                startActivity(new Intent(mContext, ScanResultActivity.class).putExtra("RESULT", result));
            } else if (result.contains("shop.example") && result.contains("register?smobile")) {
                // The '?' is escaped because split takes a regex; index 1 is the query part, and
                // smobile is read from its '&'-separated pairs.
                String[] receivables = result.split("\\?");
                if (receivables.length > 1) {
                    String mobile = StringUtils.getKeyValueStat(receivables[1], "smobile", "&");
                    // 关闭扫码相关的界面
                    AppManager.getInstance().killActivity(ScanActivity.class);
                    AppManager.getInstance().killActivity(ScanResultActivity.class);
                    startActivity(new Intent(mContext, RegisterActivity.class)
                            .putExtra("type", "1")
                            .putExtra("mobile", mobile));
                }
            } else {
                DialogHelper.getMessageDialog(this, "", "无效的二维码", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resetting the count lets the next decode be handled after the
                                // user closes the dialog.
                                mScanCount = 0;
                            }
                        }).show();
            }
            // Vibrates once for each handled result, whichever branch was taken.
            vibrate();
        }
        //再次唤醒二维码扫描
        mQRCodeView.startSpotDelay(mStartSpotDelay / 2);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @OnClick({R.id.scan_open_flashlight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_open_flashlight:// 打开或关闭闪光灯
                mQRCodeView.openFlashlight();
                break;
        }
    }

    private void openCamera() {
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpotDelay(mStartSpotDelay);
    }

    /**
     * 请求访问相机的权限
     */
    private void requestCameraPermissions() {
        PermissionUtils.requestLaunchCamera(getRxPermissions(), new PermissionUtils.RequestPermission() {
            @Override
            public void onSuccess() {
                openCamera();
            }

            @Override
            public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
                // On denial, the user can open the system application settings, or cancel, which
                // closes this screen.
                DialogHelper.getConfirmDialog(ScanActivity.this,
                        "温馨提示", "扫描二维码需要打开相机的权限，是否现在开启",
                        "去开启", "取消", true,
                        (dialog1, which) -> {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
                            startActivity(intent);
                        }, (dialog1, which) -> finish()
                ).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is then still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
