/*
 * Drives the app from the splash into the home tab of the main screen and checks the feed, the
 * links, search with its history, the message badge, the share dialog and the user's QR code. The
 * expected content is built from the same backend answers the app reads, fetched with
 * Accounts.call, so the checks follow the backend's data. find walks only the views that are
 * shown. tapText climbs to the child of a RecyclerView before clicking. image picks out an
 * ImageView by matching one sampled pixel colour against the backend's picture. Tests that need a
 * user call login() before start(), so the main screen is built with the user already saved.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SearchView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.improve.shop.ShopSearchActivity;
import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.improve.message.MessageBoxActivity;
import com.meldatix.dlapp.ui.activity.me.QRCodeActivity;
import com.quavelor.library.widget.FlowLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.secondList.ThreeListActivity;
import com.meldatix.dlapp.ui.activity.classification.ClassificationListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (ShopHomeVFragment) as the program shows it after the splash, on a tall screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {
    /**
     * Set by start() in the tests that use it; tapText(String) searches its window.
     */
    private MainActivity mMain;

    @Before
    public void loggedOut() {
        // SharedPreferenceUtil keeps one SharedPreferences across Robolectric's per-test applications
        SharedPreferenceUtil.saveAccessToken("");
    }

    private void start() {
        mMain = startApp();
    }

    /** A new user logged in; the login keeps the device's uuid (which the app's request headers need). */
    private static String login() {
        AppRun.server();
        // The uuid is read before Accounts.loggedInUser() and written back after it, so it
        // survives whatever the login writes to the same preferences.
        String uuid = SharedPreferenceUtil.getString("uuid");
        String mobile = Accounts.loggedInUser();
        SharedPreferenceUtil.put("uuid", uuid);
        return mobile;
    }

    /** The program's start: splash, then the main screen with the home tab loaded. */
    public static MainActivity startApp() {
        AppRun.server();
        // the user allowed what MainActivity asks for at start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves time on 1600 ms, so the splash has started the next screen by the time AppRun.next
        // looks for it.
        AppRun.pass(1600);
        MainActivity main = AppRun.next(splash);
        // This wait is not asserted; each test checks its own content afterwards with its own
        // waits.
        AppRun.waitFor(() -> main.findViewById(R.id.iv_goods_luck) != null, 5000);
        return main;
    }

    @Test
    public void homeFeed() {
        start();
        List<String> texts = new ArrayList<>(), images = new ArrayList<>();
        // Each home module keeps its data in an object under the key named by its own code field.
        for (JsonElement e : Accounts.call("GET", "api/v1/shop/home/main", null).getAsJsonArray("data")) {
            JsonObject t = e.getAsJsonObject().getAsJsonObject(e.getAsJsonObject().get("code").getAsString());
            for (JsonElement i : t.getAsJsonArray("itemList")) {
                JsonObject item = i.getAsJsonObject();
                // Goods items are told apart from image-only items by having shopPrice. For goods,
                // the price with two decimals (19.9 gives ¥19.90) and the cover picture are
                // expected, and the name too unless the module's display type is 2.
                if (item.has("shopPrice")) {
                    // the horizontal strip (display type 2) shows price and sales only
                    if (t.get("itemDisplayType").getAsInt() != 2) texts.add(item.get("name").getAsString());
                    texts.add(String.format("¥%.2f", item.get("shopPrice").getAsDouble()));
                    images.add(item.get("cover").getAsString());
                } else {
                    // Of the image items, only the shortcut module's names show as text, but every
                    // image item's imageUrl must appear as a picture.
                    if (e.getAsJsonObject().get("code").getAsString().equals("templateShortcut")) texts.add(item.get("name").getAsString());
                    images.add(item.get("imageUrl").getAsString());
                }
            }
        }
        assertTrue(AppRun.waitFor(() -> texts(mMain).containsAll(texts), 8000));
        // Each picture gets its own 3 s wait, so the order in which pictures load does not matter.
        for (String url : images) assertTrue(url, AppRun.waitFor(() -> image(mMain, url) != null, 3000));
    }

    @Test
    public void homeLinks() {
        start();
        // logged out, the banner's sign-in target (needLogin 1) asks for login first
        image(mMain, AppRun.server().baseUrl() + "files/placeholder/banner-3.png").performClick();
        assertTrue(AppRun.next(mMain) instanceof LoginActivity);
        tapText("限时折扣");
        Activity list = AppRun.next(mMain);
        assertTrue(list instanceof ThreeListActivity);
        // The 限时折扣 entry opens ThreeListActivity with promSubType "2" in its map extra.
        assertEquals("2", ((java.util.Map<?, ?>) list.getIntent().getSerializableExtra("map")).get("promSubType"));
        assertTrue(AppRun.waitFor(() -> texts(list).contains("麦饭石不粘炒锅 30cm"), 5000));
        image(mMain, AppRun.server().baseUrl() + "files/placeholder/hybrid-food.png").performClick();
        // The card's activity may start some time after the tap, so the started intent is waited
        // for before AppRun.next takes it.
        assertTrue(AppRun.waitFor(() -> shadowOf(mMain).peekNextStartedActivity() != null, 5000));
        Activity cate = AppRun.next(mMain);
        assertTrue(cate instanceof ClassificationListActivity);
        assertEquals(Arrays.asList("休闲零食", "酒水饮料", "粮油调味"), Arrays.asList(cate.getIntent().getStringArrayExtra("titleArray")));
        AppRun.waitFor(() -> false, 600); // past the double-tap guard (shortcut and card views share NO_ID)
        tapText("NFC鲜榨橙汁 1L×6");
        Activity detail = AppRun.next(mMain);
        assertTrue(detail instanceof GoodsDetailNewActivity);
        assertEquals("1003", detail.getIntent().getStringExtra("goodsid"));
    }

    @Test
    public void search() {
        start();
        mMain.findViewById(R.id.ll_search).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        // The controller is kept for the pause, stop and destroy below, which end this visit
        // before the history is checked on a new one.
        ActivityController<ShopSearchActivity> first = Robolectric.buildActivity(ShopSearchActivity.class, intent).setup();
        ShopSearchActivity search = first.get();
        SearchView view = search.findViewById(R.id.view_searcher);
        List<String> before = new ArrayList<>();
        // Three keywords in turn, the last with no results. Each answer's names must all be shown,
        // and none of the previous keyword's names may remain.
        for (String keyword : new String[]{"坚果", "蓝牙", "火星车"}) {
            view.setQuery(keyword, true);
            List<String> names = new ArrayList<>();
            for (JsonElement g : Accounts.call("GET", "api/v1/shop/goods/search", null, "keyword", keyword, "type", "1")
                    .getAsJsonObject("data").getAsJsonArray("list")) names.add(g.getAsJsonObject().get("name").getAsString());
            assertTrue(keyword, AppRun.waitFor(() -> texts(search).containsAll(names)
                    && texts(search).stream().noneMatch(before::contains), 5000));
            assertEquals(keyword.equals("火星车"), names.isEmpty());
            before.clear();
            before.addAll(names);
        }
        // the history is kept for the next visit, and can be cleared
        first.pause().stop().destroy();
        // A new search screen built from the same intent shows what the history holds on the next
        // visit.
        ShopSearchActivity again = Robolectric.buildActivity(ShopSearchActivity.class, intent).setup().get();
        FlowLayout history = again.findViewById(R.id.his_flowLayout);
        // Newest first: the searches 坚果, 蓝牙, 火星车 come back in reverse order.
        assertEquals(Arrays.asList("火星车", "蓝牙", "坚果"), history.getTags());
        again.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> history.getTags().isEmpty(), 2000));
        assertTrue(AppOperator.getInstance().getSearchHistory("shop_search_history").isEmpty());
    }

    @Test
    public void messageBadge() {
        String mobile = login();
        String token = SharedPreferenceUtil.getAccessToken();
        start();
        // The expected count comes from the badge endpoint, read with the token the screen uses.
        String count = Accounts.call("GET", "api/v1/shop/home/badge", token).getAsJsonObject("data").get("messageCount").getAsString();
        TextView badge = mMain.findViewById(R.id.tv_msg_count);
        assertTrue(AppRun.waitFor(() -> badge.isShown() && badge.getText().toString().equals(count), 5000));
        mMain.findViewById(R.id.iv_message).performClick();
        assertTrue(AppRun.next(mMain) instanceof MessageBoxActivity);
    }

    @Test
    public void shareGoods() {
        start();
        mMain.findViewById(R.id.iv_goods_luck).performClick();
        // Logged out, the share card leads to login first. After login() the same main screen is
        // tapped again.
        assertTrue(AppRun.next(mMain) instanceof LoginActivity);
        login();
        AppRun.waitFor(() -> false, 600); // past the card's double-tap guard
        mMain.findViewById(R.id.iv_goods_luck).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // The share dialog has its own window, so its decor view is searched rather than the
        // activity's.
        tapText(share.getWindow().getDecorView(), "微信");
        assertTrue(AppRun.waitFor(() -> "失败没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void myQrCode() throws Exception {
        String mobile = login();
        start();
        mMain.findViewById(R.id.iv_shopping_car).performClick();
        // The menu opens as a PopupWindow, which is read through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_code).performClick();
        QRCodeActivity qr = AppRun.next(mMain);
        ImageView code = qr.findViewById(R.id.qrcode_img);
        assertTrue(AppRun.waitFor(() -> code.getDrawable() instanceof BitmapDrawable, 5000));
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing binarises the QR bitmap's pixels and decodes them. The link must be the backend's
        // share page carrying this user's mobile.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        assertEquals(AppRun.server().baseUrl() + "h5/share?mobile=" + mobile, link);
    }

    /** Taps the list item (the child of a RecyclerView) that holds the text. */
    void tapText(String text) {
        tapText(mMain.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        Predicate<View> p = x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text);
        // Waits up to 3 s for the text to be shown, then searches once more to get the view to
        // click.
        assertTrue(text, AppRun.waitFor(() -> find(root, p) != null, 3000));
        View v = find(root, p);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    public static View find(View view, Predicate<View> p) {
        // A view that is not shown is skipped together with all its children. The first match in
        // depth-first order is returned.
        if (!view.isShown()) return null;
        if (p.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), p);
                if (v != null) return v;
            }
        return null;
    }

    /** The shown ImageView whose picture is the backend's image at the URL (told apart by colour), or null. */
    public static ImageView image(Activity activity, String url) {
        int want;
        try (InputStream in = new URL(url).openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            // The expected colour is one pixel of the picture at the URL, taken at an eighth of
            // its width and height.
            want = b.getPixel(b.getWidth() / 8, b.getHeight() / 8);
        } catch (java.io.IOException e) {
            // A failed download fails the test rather than returning null.
            throw new AssertionError(e);
        }
        // Returns the first shown ImageView whose drawable gives the same pixel colour.
        return (ImageView) find(activity.getWindow().getDecorView(), v -> v instanceof ImageView && colour(((ImageView) v).getDrawable()) == want);
    }

    private static int colour(Drawable d) {
        while (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        // A missing drawable, or one under 8 px on either side, gives 0 instead of being drawn.
        if (d == null || d.getIntrinsicWidth() < 8 || d.getIntrinsicHeight() < 8) return 0;
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        // The drawable is drawn at its intrinsic size and sampled at the same eighth point as the
        // downloaded picture, so the two colours are taken from matching spots.
        return b.getPixel(b.getWidth() / 8, b.getHeight() / 8);
    }
}
