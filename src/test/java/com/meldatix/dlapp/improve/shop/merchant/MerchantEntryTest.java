/*
 * Drives the merchant-entry flow in Robolectric against the local test backend. Before each test,
 * the app goes from splash to the main screen with a logged-in user who has passed the real-name
 * call. Tests reach the form either through the home link and its dialog (chooseSupplier) or by
 * building MerchantActivity directly. Backend state decides which way the app goes: no
 * application, a reviewed one, or a stale login. The static helpers started and find are also used
 * by tests in other files.
 */
package com.meldatix.dlapp.improve.shop.merchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Before;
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
public class MerchantEntryTest {

    /**
     * Mobile of the logged-in user; it also supplies the last digits of the ID card number and the
     * form's mobile field.
     */
    private String mMobile;
    private Activity mMain;

    @Before
    public void start() {
        // The server must be up before the splash starts, since the splash and main screens fetch
        // from it.
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Time has to pass for the splash to move on before AppRun.next can return the screen it
        // started.
        AppRun.pass(1600);
        mMain = AppRun.next(splash);
        mMobile = Accounts.loggedInUser();
        // "110105" plus the mobile gives the digits idCard reads. idCard reads exactly 17
        // characters, so a mobile shorter than 11 would make charAt throw, and extra characters
        // would be kept in front of the check digit.
        Accounts.call("POST", "api/v1/user/realName", Accounts.login(mMobile, Accounts.password(mMobile)),
                "name", "张三", "idCard", idCard("110105" + mMobile));
        Accounts.login(mMobile, Accounts.password(mMobile));
        // chooseSupplier looks this link up by its text, so the home feed must have shown it
        // first.
        assertTrue(AppRun.waitFor(() -> find(mMain.getWindow().getDecorView(), "商家入驻") != null, 5000));
    }

    /** Home link 商家入驻, then 普通商家: no application yet opens an empty form; a rejected one reopens prefilled. */
    @Test
    public void merchantEntryOpensTheFormAndReopensARejectedOnePrefilled() {
        Intent form = chooseSupplier();
        assertEquals(MerchantActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("type"));

        Accounts.call("POST", "api/v1/merchant/supplier/apply", Accounts.login(mMobile, Accounts.password(mMobile)),
                "name", "星河食品", "contactName", "张三", "mobile", mMobile, "content", "坚果", "categoryIds", "10");
        // The store records a review of this user's application whose reason text must reappear in
        // the alert below.
        AppRun.server().store().reviewMerchant(mMobile, true, 2, "资料不全");
        // A reviewed application makes the choice show an alert instead of a screen, so no Intent
        // is returned.
        assertEquals(null, chooseSupplier());
        AlertDialog rejected = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rejected).getMessage().toString().contains("资料不全"));
        rejected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this only keeps the looper running for 100 ms while the
        // button's work finishes.
        AppRun.waitFor(() -> false, 100);
        // Builds the screen from the Intent the positive button started; the prefilled values come
        // from the stored application.
        MerchantActivity again = Robolectric.buildActivity(MerchantActivity.class, started(mMain)).setup().get();
        assertEquals("星河食品", again.etCompanyName.getText().toString());
        assertEquals("坚果", again.etProfile.getText().toString());
    }

    /** With a login the server no longer takes, 普通商家 opens nothing (and the app stays up). */
    @Test
    public void anExpiredLoginOpensNoForm() {
        // Overwrites both stored tokens with values the server does not know, so every call it
        // makes is refused.
        SharedPreferenceUtil.saveAccessToken("Bearer 0000000000000000000000000000000000000000");
        SharedPreferenceUtil.saveRefreshToken("");
        assertEquals(null, chooseSupplier());
    }

    /** 直供商家申请: the form's fields, region, category and pictures uploaded; refused without a qualification picture. */
    @Test
    public void supplierApplicationIsRecordedOnlyWithAQualificationPicture() {
        Pictures.gallery();
        MerchantActivity form = Robolectric.buildActivity(MerchantActivity.class,
                new Intent(mMain, MerchantActivity.class).putExtra("type", "1")).setup().get();
        form.etCompanyName.setText("星河食品");
        form.etName.setText("张三");
        form.etMobile.setText(mMobile);
        form.etProfile.setText("坚果炒货");
        form.etAddressDetail.setText("文一路8号");
        // Opens the region picker dialog; its list loads from the server, hence the wait below.
        form.findViewById(R.id.rl_address).performClick();
        android.app.Dialog region = ShadowDialog.getLatestDialog();
        ListView city = region.findViewById(R.id.city_lv);
        assertTrue(AppRun.waitFor(() -> city.getAdapter() != null, 5000));
        while (region.isShowing()) city.getAdapter().getView(0, null, city).findViewById(R.id.tv_city).performClick();
        assertTrue(AppRun.waitFor(() -> form.lvCategory.getAdapter() != null, 5000));
        form.lvCategory.getAdapter().getView(0, null, form.lvCategory).performClick();
        // The three fixed image slots; each tap opens the picker, and uploaded() waits for that
        // upload before the next one.
        for (int id : new int[]{R.id.iv_update_business_img, R.id.iv_update_face_img, R.id.iv_update_behind_img}) {
            form.findViewById(id).performClick();
            uploaded(form);
        }
        form.cbAgree.setChecked(true);
        form.tvSubmit.performClick();
        // All other fields are filled, so the empty qualification list alone is what blocks
        // submission.
        assertEquals("请至少上传一张资质证明", ShadowToast.getTextOfLatestToast());

        // The first cell of the qualification grid opens the picker for a qualification picture.
        form.lvImg.performItemClick(form.lvImg.getAdapter().getView(0, null, form.lvImg), 0, 0);
        uploaded(form);
        form.tvSubmit.performClick();
        assertTrue(AppRun.waitFor(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Reads the application back through the API with the token the app stored, to check what
        // was sent rather than what the form shows.
        JsonObject apply = Accounts.call("GET", "api/v1/merchant/supplier/info", SharedPreferenceUtil.getAccessToken()).getAsJsonObject("data");
        assertEquals("星河食品", apply.get("name").getAsString());
        assertTrue(apply.get("licence").getAsString().startsWith("http"));
        assertTrue(apply.get("certificateUrls").getAsString().startsWith("http"));
        assertEquals(110101, apply.get("areaId").getAsInt());
    }

    /**
     * Resetting first makes sure the wait sees only the toast of this pick, not one left from an
     * earlier upload.
     */
    private static void uploaded(Activity form) {
        ShadowToast.reset();
        Pictures.pick(form);
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Taps the home link and 普通商家 in the dialog; returns the screen that opened, or null when a dialog did. */
    private Intent chooseSupplier() {
        // Clears the alert left by an earlier call, so the wait below cannot end on a stale
        // dialog.
        ShadowAlertDialog.reset();
        while (shadowOf(mMain).getNextStartedActivity() != null) ;
        View link = find(mMain.getWindow().getDecorView(), "商家入驻");
        while (!link.hasOnClickListeners()) link = (View) link.getParent();
        link.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_shopping).performClick();
        // A one-element array lets the lambda store the Intent it finds.
        Intent[] next = new Intent[1];
        // Ends on whichever comes first, an app screen or an alert. On timeout the result is
        // ignored, so null is returned.
        AppRun.waitFor(() -> (next[0] = started(mMain)) != null || ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        return next[0];
    }

    /** The next screen of the app that the activity started (permission requests skipped), or null. */
    static Intent started(Activity from) {
        Intent i;
        // Loops only past Intents with no component and stops at the first with one, or at null
        // once the queue is empty.
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /**
     * Depth-first search in child order, returning the first TextView whose whole text equals the
     * argument, or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** A valid ID card number from 17 digits (the check digit of GB 11643). */
    static String idCard(String digits17) {
        // Weights for the 17 digits in order; the weighted sum modulo 11 picks the check
        // character.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (digits17.charAt(i) - '0') * w[i];
        // The remainder indexes this string. For example, a remainder of 2 gives 'X', and a
        // remainder of 0 gives '1'.
        return digits17 + "10X98765432".charAt(sum % 11);
    }
}
