/*
 * Drives the home screen's scan entry end to end for a logged-in user. The splash hands over to
 * the main screen, the header popup's scan item starts the scanner, and each code is fed straight
 * into the QR view as if the camera had read it. The scanner activity is built by hand from the
 * intent the main screen started. The helpers pull the next app screen out of the started-activity
 * queue and find a view by its type.
 */
package com.meldatix.dlapp.improve.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.ui.activity.ScanResultActivity;
import com.meldatix.dlapp.ui.activity.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private MainActivity mMain;
    private String mMobile;

    @Before
    public void start() {
        AppRun.server();
        // Camera and storage are granted up front so the scanner has its permissions; any
        // permission request intents still started are skipped by started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the ad goods popup (at most once in 30 s) would come over the scanner's dialogs
        com.meldatix.dlapp.AppOperator.getInstance().putLong("ldd_app_message", System.currentTimeMillis());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is given 1600 ms before its next started activity is taken as the main
        // screen.
        AppRun.pass(1600);
        mMain = AppRun.next(splash);
        mMobile = Accounts.loggedInUser();
    }

    /** Home header popup -> 扫一扫; a merchant's pay code, a registration code and anything else. */
    @Test
    public void scannedCodeOpensPayRegistrationOrSaysInvalid() {
        assertTrue(AppRun.waitFor(() -> mMain.findViewById(R.id.iv_shopping_car) != null, 5000));
        while (started(mMain) != null) ;
        mMain.findViewById(R.id.iv_shopping_car).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_scan).performClick();
        // The scanner is built from the very intent main started, so it receives the extras of the
        // real launch.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, started(mMain)).setup();

        // A code with the pay prefix opens the pay result screen with the raw code as RESULT. A
        // registration link opens registration with its smobile value. Any other text starts
        // nothing and shows a dialog instead.
        Intent pay = scan(scan, "LDDCode#LDDPAY1");
        assertEquals(ScanResultActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("LDDCode#LDDPAY1", pay.getStringExtra("RESULT"));
        Intent register = scan(scan, "https://shop.example/register?smobile=13900000001");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13900000001", register.getStringExtra("mobile"));
        assertEquals(null, scan(scan, "hello"));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("无效的二维码", message.getText().toString());
    }

    /** Brings the scanner to the front, hands it a code as the camera would; returns the screen it opened. */
    private static Intent scan(ActivityController<ScanActivity> scan, String code) {
        // The lifecycle cycle brings the scanner back to resumed after the previous code's screen
        // took over, and 500 ms then pass before the next code is fed.
        scan.pause().stop().start().resume();
        AppRun.pass(500);
        find(scan.get(), QRCodeView.class).onScanResult(code);
        // The condition is never true, so this only spends 100 ms for the result handling to run;
        // its false result is ignored on purpose.
        AppRun.waitFor(() -> false, 100);
        return started(scan.get());
    }

    /** The next screen of the app that the activity started (permission requests skipped), or null. */
    static Intent started(Activity from) {
        Intent i;
        // Intents with no component are skipped. The loop ends at one with a component, or at an
        // empty queue, which gives null.
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(Activity a, Class<T> type) {
        // Breadth-first walk from the decor view. It returns the first view of the type nearest
        // the root, or null when the window has none.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (type.isInstance(v)) return (T) v;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return null;
    }
}
