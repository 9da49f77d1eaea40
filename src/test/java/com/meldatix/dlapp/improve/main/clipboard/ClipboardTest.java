/*
 * Tests how the main screen reacts to clipboard text present at launch. start puts the text on the
 * clipboard before the splash is built, so main reads it on its first start, and then lets 400 ms
 * pass for the reaction. An invite link with a mobile number opens registration prefilled, and a
 * shared goods id opens that goods' popup. Any other text may show the backend's ad goods popup,
 * gated by the time stored under ldd_app_message. The helpers find the goods popup among the shown
 * dialogs and read its three texts.
 */
package com.meldatix.dlapp.improve.main.clipboard;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.ui.activity.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static MainActivity start(String clip) {
        AppRun.server();
        // The clip is set before the splash exists, so it is already on the clipboard when main
        // first comes up.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, clip));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        MainActivity main = AppRun.next(splash);
        AppRun.pass(400);
        return main;
    }

    /** The shown goods popup, or null. */
    private static Dialog popup() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.goods_info_name) != null) return d;
        return null;
    }

    /** What the shown goods popup says: name, price, message. */
    private static String goodsPopup() {
        Dialog d = popup();
        // The three texts are joined with single spaces, so an empty message leaves a trailing
        // space, as in the expected text for the shared goods.
        return d == null ? null : text(d, R.id.goods_info_name) + " " + text(d, R.id.goods_info_price) + " " + text(d, R.id.goods_info_message);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** An invite link's mobile opens registration with it filled in; a shared goods id opens that goods' popup. */
    @Test
    public void copiedMobileOpensRegistrationAndCopiedGoodsOpensItsPopup() {
        String mobile = Accounts.newMobile();
        MainActivity main = start("快来注册 https://shop.example/register?ldd_mobile=" + mobile + "&from=share");
        RegisterActivity register = AppRun.next(main);
        // The mobile from the link's ldd_mobile parameter lands in the invite code field; the from
        // parameter after it is ignored.
        assertEquals(mobile, ((TextView) register.findViewById(R.id.et_invite_code)).getText().toString());
        // After handling, the clipboard holds a fixed replacement text instead of the invite link.
        assertEquals("示例商城", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        main = start("好物分享 ldd_goods_id=1005");
        assertTrue(AppRun.waitFor(() -> "麦饭石不粘炒锅 30cm ¥129.00 ".equals(goodsPopup()), 5000));
        // Once handled, the goods id clip is replaced by empty text.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        popup().findViewById(R.id.goods_info_look).performClick();
        GoodsDetailNewActivity detail = AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().toString().equals("麦饭石不粘炒锅 30cm"), 5000));
    }

    /** Other text: the backend's ad goods popup, asked for at most once in 30 s. */
    @Test
    public void otherTextShowsTheAdGoodsPopupAtMostOnceIn30s() {
        // Storing now as the last ad request time puts this start inside the 30 s window, so no
        // popup may appear within 1500 ms.
        AppOperator.getInstance().putLong("ldd_app_message", System.currentTimeMillis());
        Accounts.loggedInUser();
        start("随便一段文字");
        assertFalse(AppRun.waitFor(() -> goodsPopup() != null, 1500));

        // Moving the stored time back by 30000 ms puts the window at its limit, so the next start
        // asks the backend and shows its ad goods.
        AppOperator.getInstance().putLong("ldd_app_message", System.currentTimeMillis() - 30000);
        start("随便一段文字");
        assertTrue(AppRun.waitFor(() -> "真无线蓝牙耳机 ¥149.00 新品上市，蓝牙耳机限时特惠".equals(goodsPopup()), 5000));
    }
}
