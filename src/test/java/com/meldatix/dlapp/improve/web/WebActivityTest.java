/*
 * Starts the app at home, taps the banner whose image is banner-2.png, and expects WebActivity to
 * load h5/goods?id=1007. openBannerPage also fetches that page over HTTP into mPage. Robolectric's
 * WebView runs no page script, so click() finds the page's onclick call to the "Android" bridge by
 * regex and calls the matching AndroidJs method directly. mWeb and mPage must be set by
 * openBannerPage before click() is called. The tests claim the coupon and open the goods detail,
 * claim the coupon twice, and claim it logged out.
 */
package com.meldatix.dlapp.improve.web;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.home.HomeTest;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A home banner opens a page of the backend in WebActivity; the page's buttons call the app's JS bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebActivityTest {
    /**
     * The web screen opened by the last openBannerPage.
     */
    private WebActivity mWeb;
    /**
     * The HTML of the loaded page, searched by click().
     */
    private String mPage;

    /** Home -> the banner whose target is a web page; the page as the WebView loaded it. */
    private void openBannerPage(boolean loggedIn) {
        SharedPreferenceUtil.saveAccessToken("");
        MainActivity main = HomeTest.startApp();
        if (loggedIn) {
            // The uuid stored at start-up is read before Accounts.loggedInUser and written back
            // after it, so the preference holds the start-up value when the banner is tapped.
            String uuid = SharedPreferenceUtil.getString("uuid");
            Accounts.loggedInUser();
            SharedPreferenceUtil.put("uuid", uuid);
        }
        HomeTest.image(main, AppRun.server().baseUrl() + "files/placeholder/banner-2.png").performClick();
        mWeb = AppRun.next(main);
        LDDWebView view = Accounts.find(mWeb.getWindow().getDecorView(), LDDWebView.class);
        // The shadow WebView only records the URL it was asked to load.
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(AppRun.server().baseUrl() + "h5/goods?id=1007", url);
        // The page body is fetched separately, and an IOException fails the test as an
        // AssertionError.
        try (InputStream in = new URL(url).openStream()) {
            mPage = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the page's call of a bridge method (its onclick) on the object the page's script reaches as "Android". */
    private String click(String method) {
        // Group 1 is the digits in the call, with or without quotes; for example,
        // Android.jumpToGoodsDetail("1007") gives "1007". Only the first match is used.
        Matcher m = Pattern.compile("Android\\." + method + "\\(\"?(\\d+)\"?\\)").matcher(mPage);
        // Fails with the method name as the message if the page has no such call.
        assertTrue(method, m.find());
        AndroidJs js = (AndroidJs) shadowOf(Accounts.find(mWeb.getWindow().getDecorView(), LDDWebView.class)).getJavascriptInterface("Android");
        // The goods method takes the id as a string, while the coupon method takes it parsed as an
        // int.
        if (method.equals("jumpToGoodsDetail")) js.jumpToGoodsDetail(m.group(1));
        else js.jumpToGetCoupons(Integer.parseInt(m.group(1)));
        return m.group(1);
    }

    @Test
    public void bannerPageOpensGoodsAndClaimsItsCoupon() {
        openBannerPage(true);
        String coupon = click("jumpToGetCoupons");
        assertTrue(AppRun.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Entries without a product are skipped. mine ends as the status check of the last entry
        // whose product id is the claimed coupon, and is true only if that entry reads "去使用".
        boolean mine = false;
        for (JsonElement e : Accounts.call("GET", "api/v1/coupons/goods", SharedPreferenceUtil.getAccessToken(), "goodsId", "1007").getAsJsonArray("data")) {
            if (e.getAsJsonObject().has("product") && e.getAsJsonObject().getAsJsonObject("product").get("id").getAsString().equals(coupon))
                mine = e.getAsJsonObject().getAsJsonObject("product").get("statusDesc").getAsString().equals("去使用");
        }
        assertTrue(mine);
        click("jumpToGoodsDetail");
        Activity goods = AppRun.next(mWeb);
        assertTrue(goods instanceof GoodsDetailNewActivity);
        assertEquals("1007", goods.getIntent().getStringExtra("goodsid"));
    }

    @Test
    public void couponClaimedTwiceOrLoggedOut() {
        openBannerPage(true);
        click("jumpToGetCoupons");
        assertTrue(AppRun.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        click("jumpToGetCoupons");
        assertTrue(AppRun.waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Restarts the app without logging in, so the same claim now has to open LoginActivity.
        openBannerPage(false);
        click("jumpToGetCoupons");
        assertTrue(AppRun.next(mWeb) instanceof LoginActivity);
    }
}
