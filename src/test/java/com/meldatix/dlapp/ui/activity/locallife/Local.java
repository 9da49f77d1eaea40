package com.meldatix.dlapp.ui.activity.locallife;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.improve.shop.LocalActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the local-life home as the home link ldd://main/local_life opens it, and what a user sees and taps on its screens. */
final class Local {
    private Local() {
    }

    /** The home in Tianhe, Guangzhou (the location stand-in's setting); with accept, the user takes the located city and its shops load. */
    static LocalActivity home(boolean accept) {
        AppRun.server();
        System.setProperty("ldd.location.lat", "23.1350");
        System.setProperty("ldd.location.lng", "113.3280");
        System.setProperty("ldd.location.city", "广州市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocalActivity home = Robolectric.buildActivity(LocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class).putExtra("type", "1")).setup().get();
        if (accept) {
            // as a user would, once the screen's first requests are answered: a page asked for
            // before the city was accepted would otherwise replace the accepted city's shops
            assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && AppRun.quiet(), 5000));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(home, () -> texts(home).contains("老街牛肉面"));
        }
        return home;
    }

    /** A service's detail screen as the user reaches it: home, the shop's services, the service. */
    static LocalServerDetailActivity service(String shop, String service) {
        LocalActivity home = home(true);
        tap(home, shop);
        ChooseDishActivity dish = AppRun.next(home);
        await(dish, () -> texts(dish).contains(service));
        tap(dish, service);
        LocalServerDetailActivity detail = AppRun.next(dish);
        await(detail, () -> texts(detail).contains(service));
        return detail;
    }

    /** The user's local orders as the backend lists them (status "" all, 0 待使用, 1 已过期, 2 售后). */
    static com.google.gson.JsonArray orders(String auth, String status) {
        return Accounts.call("GET", "api/v1/local/goodOrder/list", auth, "status", status).getAsJsonObject("data").getAsJsonArray("orderVos");
    }

    /** The area the user chose on the city screen, as LocalFragment keeps it. */
    static void chooseArea(String cityId) {
        ACache.get(RuntimeEnvironment.getApplication()).put("cityid", cityId);
    }

    /** A logged-in user with a pay password and balance; the pay dialog reads the balance from the cached user detail. */
    static String payer(String payPassword, double balance) {
        String mobile = Accounts.loggedInUser(), auth = com.meldatix.dlapp.util.SharedPreferenceUtil.getAccessToken();
        Accounts.call("POST", "api/v1/sms/sendCode", auth, "mobile", mobile, "type", "3");
        Accounts.call("POST", "api/v1/sms/verify", auth, "mobile", mobile, "type", "3", "code", AppRun.server().store().lastSmsCode(mobile));
        Accounts.call("POST", "api/v1/user/payPassword/update", auth, "password", payPassword);
        AppRun.server().store().addBalance(mobile, balance);
        ACache.get(RuntimeEnvironment.getApplication()).put("userinfor", Accounts.call("GET", "api/v1/user/detail", auth).toString());
        return auth;
    }

    /** The texts an activity's window shows, laid out on a tall area (so every row of its lists is there). */
    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The shown texts that start with the prefix. */
    static List<String> starting(Activity a, String prefix) {
        List<String> out = new ArrayList<>();
        for (String t : texts(a)) if (t.startsWith(prefix)) out.add(t);
        return out;
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text: a list row (as its list would) or the nearest clickable view around it. */
    static void tap(View root, String text) {
        texts(root);
        List<View> found = new ArrayList<>();
        collect(root, null, found);
        for (View v : found) {
            if (!text.equals(((TextView) v).getText().toString())) continue;
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int pos = list.getPositionForView(v);
                    list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                    return;
                }
                if (v.getParent() instanceof android.support.v7.widget.RecyclerView) {
                    // a row that listens only on a part of it: the user's tap on the row lands there
                    List<View> all = new ArrayList<>();
                    collect(v, null, all, true);
                    for (View c : all) if (c.hasOnClickListeners()) {
                        c.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing shows " + text + " in " + texts(root));
    }

    private static void collect(View v, List<String> out, List<View> views) {
        collect(v, out, views, false);
    }

    private static void collect(View v, List<String> out, List<View> views, boolean any) {
        if ((any || v instanceof TextView) && v.isShown()) {
            if (out != null) out.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, views, any);
    }

    /** Waits until the condition holds; fails with what the screen shows. */
    static void await(Activity a, java.util.function.BooleanSupplier condition) {
        if (!AppRun.waitFor(condition, 5000)) throw new AssertionError("the screen shows " + texts(a));
    }
}
