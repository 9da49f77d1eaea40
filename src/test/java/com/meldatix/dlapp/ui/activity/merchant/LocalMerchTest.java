/*
 * Tests the local-merchant application reached from the home link 商家入驻, and holds two helpers that
 * other merchant tests reuse. home starts the app from the splash screen, logs a user in, records
 * a real name for them and logs in again. entry taps the link and then a button in the dialog it
 * opens, and returns the intent of any screen that is then started. The application tests fill
 * LocalMerchActivity's fields directly and check what the server stored through
 * api/v1/merchant/local/info.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.improve.shop.home.HomeTest;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalMerchTest {

    /** Home link 商家入驻, 地方交易商家: the form with the location fix, region, category and uploaded pictures is recorded; refused without a cover. */
    @Test
    public void localMerchantApplicationIsRecordedWithLocationAndPictures() {
        Activity main = home();
        LocalMerchActivity form = Robolectric.buildActivity(LocalMerchActivity.class, entry(main, R.id.direct_shopping)).setup().get();
        // The form opens with an alert, which is confirmed before any field is touched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.etShopname.setText("老王面馆");
        form.etPhonenum.setText(SharedPreferenceUtil.getMobile());
        form.etDetailAddressContent.setText("中山路1号");
        form.etProfile.setText("手工拉面");
        form.etDetailAddress.performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        ListView city = region.findViewById(R.id.city_lv);
        // Waits for the region list to load; the loop then taps the first row at each level until
        // the picker closes, which yields area 110101 as asserted below.
        assertTrue(AppRun.waitFor(() -> city.getAdapter() != null, 5000));
        while (region.isShowing()) city.getAdapter().getView(0, null, city).findViewById(R.id.tv_city).performClick();
        // As elsewhere, a true condition with timeout 0 lets queued work run before the next
        // click.
        AppRun.waitFor(() -> true, 0);
        form.operate.performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_kinds) != null, 5000));
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.lv_kinds);
        // Picks the first category, which the assertion below expects to be 美食.
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        AppRun.waitFor(() -> true, 0);
        form.llCommit.performClick();
        // Submitting without pictures is refused, and the toast names the cover first.
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());

        Pictures.gallery();
        for (View picture : new View[]{form.ivShopCover, form.ivLicense}) {
            AppRun.waitFor(() -> true, 0);
            // The toast is reset so the check below sees this upload's toast, not the previous
            // one's.
            ShadowToast.reset();
            picture.performClick();
            Pictures.pick(form);
            assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        }
        AppRun.waitFor(() -> true, 0);
        form.llCommit.performClick();
        String token = SharedPreferenceUtil.getAccessToken();
        // Polls until the server holds an application for this token, then reads it once.
        assertTrue(AppRun.waitFor(() -> Accounts.call("GET", "api/v1/merchant/local/info", token).has("data"), 5000));
        JsonObject apply = Accounts.call("GET", "api/v1/merchant/local/info", token).getAsJsonObject("data");
        assertEquals("老王面馆", apply.get("shopName").getAsString());
        assertEquals(110101, apply.get("areaId").getAsInt());
        assertEquals("美食", apply.get("categoryName").getAsString());
        // The latitude comes from the ldd.location.lat system property when it is set, otherwise
        // from 39.915; both sides pass through Double so the text forms match.
        assertEquals(Double.parseDouble(System.getProperty("ldd.location.lat", "39.915")) + "", apply.get("latitude").getAsString());
        assertTrue(apply.get("cover").getAsString().startsWith("http") && apply.get("licence").getAsString().startsWith("http"));
    }

    /** A rejected local application: the dialog shows the opinion, 好哒 reopens the form prefilled, and it can be sent again as it is. */
    @Test
    public void aRejectedApplicationReopensPrefilledAndIsSentAgain() {
        Activity main = home();
        // The application is filed over the API with area 110105 and category 1, then rejected
        // with status 2 and the opinion 照片模糊.
        String token = SharedPreferenceUtil.getAccessToken(), cover = AppRun.server().baseUrl() + "files/placeholder/cover.png";
        Accounts.call("POST", "api/v1/merchant/local/apply", token, "shopName", "老王面馆", "mobile", SharedPreferenceUtil.getMobile(),
                "profile", "手工拉面", "detailAddress", "中山路1号", "areaId", "110105", "categoryId", "1", "cover", cover, "licence", cover);
        AppRun.server().store().reviewMerchant(SharedPreferenceUtil.getMobile(), false, 2, "照片模糊");
        // Cleared so the alert read below is the rejection dialog and not one left over from
        // earlier.
        ShadowAlertDialog.reset();
        // For a rejected application, the link's dialog starts no screen; a rejection alert
        // appears instead.
        assertEquals(null, entry(main, R.id.direct_shopping));
        AlertDialog rejected = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rejected).getMessage().toString().contains("照片模糊"));
        rejected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true, 0);
        LocalMerchActivity form = AppRun.next(main);
        assertEquals("老王面馆", form.etShopname.getText().toString());
        // Area 110105 is shown as province, city and district joined without separators.
        assertEquals("北京市北京市朝阳区", form.etDetailAddress.getText().toString());
        assertEquals("美食", form.operate.getText().toString());
        form.llCommit.performClick();
        // Resubmitting unchanged sets the application's status back to 0.
        assertTrue(AppRun.waitFor(() -> Accounts.call("GET", "api/v1/merchant/local/info", token).getAsJsonObject("data").get("status").getAsInt() == 0, 5000));
    }

    /** Starts the app with a new logged-in user who has a real name; returns the main screen once the home links show. */
    static Activity home() {
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        Activity main = AppRun.next(splash);
        String mobile = Accounts.loggedInUser();
        // Six digits plus an 11-digit mobile make 17; the check character is then computed from
        // the weights w, and sum % 11 indexes the string, so a remainder of 0 gives 1.
        String id = "110105" + mobile;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        Accounts.call("POST", "api/v1/user/realName", SharedPreferenceUtil.getAccessToken(), "name", "王五", "idCard", id + "10X98765432".charAt(sum % 11));
        // Logs in again once the real name is on the server, so the client's session is started
        // after it.
        Accounts.login(mobile, Accounts.password(mobile));
        return main;
    }

    /** Taps 商家入驻 (again while the feed is laid out) and the dialog's button; returns the screen the app then starts (null if none within 5 s). */
    static Intent entry(Activity main, int button) {
        // Each poll finds the text 商家入驻 anywhere in the window, climbs to the nearest ancestor
        // with a click listener and taps it, since the feed may lay out again and replace the
        // view. Polling stops once a showing dialog holds the button.
        assertTrue(AppRun.waitFor(() -> {
            View v = HomeTest.find(main.getWindow().getDecorView(), x -> x instanceof TextView && ((TextView) x).getText().toString().equals("商家入驻"));
            while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
            if (v != null) v.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(button) != null;
        }, 5000));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // A one-element array lets the lambda store what it took. Intents without a component are
        // consumed and skipped; after a timeout, the last value polled is returned.
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null, 5000);
        return next[0];
    }
}
