/*
 * Reaches a supplier's store screen from a goods detail, or opens it by millId, and checks its
 * header, its goods, tapping a goods card and following the store. Follow state is checked in two
 * places: the fans count on screen through fans() and favoriteState from the backend through
 * following(). The screen size comes from the @Config qualifier.
 */
package com.meldatix.dlapp.improve.shop.goodsStore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.home.HomeTest;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GoodsStoreTest {

    /** Goods 1008's detail -> 店铺: supplier 3's header and goods; follow and unfollow move the fans count. */
    @Test
    public void storeFromGoodsDetailShowsHeaderGoodsAndFollow() {
        AppRun.server();
        Accounts.loggedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("goodsid", "1008");
        GoodsDetailNewActivity detail = Robolectric.buildActivity(GoodsDetailNewActivity.class, intent).setup().get();
        // The store entry is tapped only after the detail's name has been filled.
        assertTrue(AppRun.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0, 5000));
        detail.findViewById(R.id.ll_shop_store).performClick();
        GoodsStoreActivity store = AppRun.next(detail);
        assertTrue(texts(store).toString(), AppRun.waitFor(() -> texts(store).contains("数码配件专营店")
                && texts(store).contains("真无线蓝牙耳机") && texts(store).contains("¥19.90"), 5000));
        assertTrue(texts(store).toString().contains("充电、音频配件。"));
        // A store goods card opens the goods detail with goodsid; 1008 is the goods the store was
        // entered from.
        tap(store, "真无线蓝牙耳机");
        assertEquals("1008", shadowOf(store).getNextStartedActivity().getStringExtra("goodsid"));

        AppRun.waitFor(() -> false, 500); // the store asks for its header more than once: let every answer land
        // The count before following. Follow must raise it to fans + 1, and unfollow must bring it
        // back to fans.
        int fans = fans(store);
        store.findViewById(R.id.img_collection).performClick();
        assertTrue(AppRun.waitFor(() -> fans(store) == fans + 1, 5000));
        assertTrue(following());
        // Moves time on 600 ms before tapping the same icon again, the same wait HomeTest uses to
        // get past a double-tap guard.
        AppRun.pass(600);
        store.findViewById(R.id.img_collection).performClick();
        assertTrue(AppRun.waitFor(() -> fans(store) == fans, 5000));
        assertEquals(false, following());
    }

    /** Logged out, 关注 opens the login screen; a store the backend doesn't know shows its message. */
    @Test
    public void followNeedsLoginAndUnknownStoreSaysSo() {
        AppRun.server();
        // With no token, the follow tap starts LoginActivity instead of calling the backend.
        SharedPreferenceUtil.saveAccessToken(null);
        GoodsStoreActivity store = open("1");
        assertTrue(AppRun.waitFor(() -> texts(store).contains("优选食品旗舰店"), 5000));
        store.findViewById(R.id.img_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        // The backend does not know millId 999; its error message must reach the user as a toast.
        open("999");
        assertTrue(AppRun.waitFor(() -> "找不到资源".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Taps the goods card that shows the name. */
    private static void tap(Activity a, String name) {
        // The TextView with the name may not be clickable itself, so the walk climbs its parents
        // until it finds a view with a click listener. The name must be shown, or find returns
        // null.
        View v = HomeTest.find(a.getWindow().getDecorView(), x -> x instanceof TextView && name.equals(((TextView) x).getText().toString()));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static GoodsStoreActivity open(String millId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsStoreActivity.class).putExtra("millId", millId);
        return Robolectric.buildActivity(GoodsStoreActivity.class, intent).setup().get();
    }

    private static boolean following() {
        // Reads favoriteState for supplier 3, the store that goods 1008 leads to, with the current
        // user's token.
        return Accounts.call("GET", "api/v1/shop/supplier/detail", SharedPreferenceUtil.getAccessToken(), "supplierId", "3")
                .getAsJsonObject("data").get("favoriteState").getAsBoolean();
    }

    private static int fans(GoodsStoreActivity a) {
        // The fans text carries a two-character label before the number. substring(2) drops the
        // label, so a label followed by 12 parses as 12.
        return Integer.parseInt(((TextView) a.findViewById(R.id.tv_fans_count)).getText().toString().substring(2));
    }
}
