/*
 * Drives the detail screen of a paid local order, reached from the local home through the order
 * list. One test decodes the QR image on screen and checks that it equals the order's payCode from
 * the server. It then confirms a refund and expects the order to move from status "0" to status
 * "2" and the screen to close. The other test checks that cancelling the refund dialog keeps the
 * order, and that the refund button is hidden once the order is no longer unused. Both place their
 * order with LocalServerOrderTest.paid and open the screen through open().
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.LocalActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make the QR bitmap hold real drawn pixels, which the first test reads back and
 * decodes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalServerOrderDetailTest {

    @Test
    public void thePayCodeIsAQrCodeAndARefundMovesTheOrderToAfterSale() throws Exception {
        String auth = user();
        LocalServerOrderTest.paid(auth, "11-1");
        // The order just paid is the only one under status "0", so its payCode is the value the
        // screen must encode.
        String code = Local.orders(auth, "0").get(0).getAsJsonObject().get("payCode").getAsString();
        LocalServerOrderDetailActivity detail = open();
        ImageView qr = detail.findViewById(R.id.img_qrcode);
        // Polls for up to five seconds, until the QR view holds a bitmap drawable.
        assertTrue(AppRun.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row into one array of width × height entries,
        // the form RGBLuminanceSource takes before ZXing binarises and decodes it.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText());
        assertTrue(Local.texts(detail).contains("付款码：" + code));
        refund(detail).findViewById(R.id.btn_sure).performClick();
        // Confirming must both move the order into status "2" and finish the detail activity, so
        // the wait covers both conditions together.
        assertTrue(AppRun.waitFor(() -> Local.orders(auth, "2").size() == 1 && detail.isFinishing(), 5000));
        assertEquals(0, Local.orders(auth, "0").size());
    }

    @Test
    public void aRefundIsOfferedForUnusedOrdersOnlyAndCancellingKeepsTheOrder() {
        String auth = user();
        LocalServerOrderTest.paid(auth, "11-1");
        LocalServerOrderDetailActivity unused = open();
        // Cancelling only shows the 退款已取消 toast; the order must still be the one entry under
        // status "0".
        refund(unused).findViewById(R.id.btn_cancle).performClick();
        assertEquals("退款已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Local.orders(auth, "0").size());
        // Refunds through the API instead of the screen, so that a freshly opened detail shows an
        // order no longer unused, whose refund button must be hidden.
        Accounts.call("POST", "api/v1/local/goodOrder/refund", auth, "orderId", Local.orders(auth, "0").get(0).getAsJsonObject().get("orderId").getAsString());
        assertFalse(open().findViewById(R.id.btn_refund).isShown());
    }

    private static String user() {
        // Logs a user in and returns the access token the app stored, which the tests pass as auth
        // to direct API calls.
        Accounts.loggedInUser();
        return SharedPreferenceUtil.getAccessToken();
    }

    /** The detail of the user's (only) local order, from the local orders screen. */
    private static LocalServerOrderDetailActivity open() {
        LocalActivity home = Local.home(false);
        home.findViewById(R.id.img_order).performClick();
        LocalServerOrderActivity list = AppRun.next(home);
        // Relies on exactly one order showing 双人牛肉面套餐, the goods billed as "11-1" by these tests.
        Local.await(list, () -> Local.texts(list).contains("双人牛肉面套餐"));
        Local.tap(list, "双人牛肉面套餐");
        return AppRun.next(list);
    }

    /** Taps 退款 and returns the confirmation dialog. */
    private static Dialog refund(LocalServerOrderDetailActivity detail) {
        View button = detail.findViewById(R.id.btn_refund);
        // Asserting visibility first makes a hidden refund option fail here, instead of clicking a
        // view the user could not reach.
        assertTrue(button.isShown());
        button.performClick();
        return ShadowDialog.getLatestDialog();
    }
}
