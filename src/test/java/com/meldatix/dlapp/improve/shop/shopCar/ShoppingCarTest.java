/*
 * Exercises the cart tab of MainActivity against the backend. Before each test, a new Shopper
 * holds two specs in the cart and the tab shows both rows. Tests tap views found by their text and
 * check on-screen texts or the server cart. tap lets the looper run once after each click, since
 * later steps read the result. row and group climb from a matching text view to the row or store
 * group that holds the wanted control.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.improve.main.StartTest;
import com.meldatix.dlapp.ui.activity.order.SupplyConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarTest {
    private Shopper mUser;
    private MainActivity mMain;

    @Before
    public void openCartTab() {
        // Specs 100201 ×2 and 100701 ×1 give three units, hence 结算(3) below.
        mUser = new Shopper().addToCart(100201, 2).addToCart(100701, 1);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(mMain.findViewById(R.id.nav_item_cart));
        assertTrue(AppRun.waitFor(() -> shows("手撕牛肉干 200g") && shows("快充数据线 Type-C"), 5000));
    }

    @Test
    public void cartShowsGroupsSubtotalsAndTotal() {
        assertTrue(shows("优选食品旗舰店") && shows("数码配件专营店"));
        // 79.80 covers two units of the beef (39.90 each); the total 99.70 is 79.80 + 19.90.
        assertTrue(shows("小计：¥79.80+¥0.00抵扣") && shows("小计：¥19.90+¥0.00抵扣"));
        assertTrue(shows("总计：¥99.70+¥0.00抵") && shows("结算(3)"));
    }

    @Test
    public void selectionDrivesTotalsAndCount() {
        // Unchecking the cable leaves the two beef units: ¥79.80 and a count of 2.
        tap(row("快充数据线 Type-C", R.id.iv_check_good));
        assertTrue(shows("总计：¥79.80+¥0.00抵") && shows("结算(2)"));
        // With one row unchecked, the first tap selects all again and the second clears
        // everything.
        tap(mMain.findViewById(R.id.cb_select_all));
        assertTrue(shows("总计：¥99.70+¥0.00抵") && shows("结算(3)"));
        tap(mMain.findViewById(R.id.cb_select_all));
        assertTrue(shows("总计：¥0.00+¥0.00抵") && shows("结算(0)"));
        // The store checkbox selects only that group's rows, here the one cable.
        tap(group("数码配件专营店"));
        assertTrue(shows("总计：¥19.90+¥0.00抵") && shows("结算(1)"));
    }

    @Test
    public void leavingEditModeSavesQuantities() {
        // Enters edit mode; quantity changes are expected to reach the server only when it is left
        // again.
        tap(mMain.findViewById(R.id.common_head_right_txt));
        tap(row("快充数据线 Type-C", R.id.iv_add));
        tap(mMain.findViewById(R.id.common_head_right_txt));
        // One more cable makes two, and the count becomes 4.
        assertTrue(AppRun.waitFor(() -> count("快充数据线 Type-C") == 2 && shows("结算(4)"), 5000));
    }

    @Test
    public void deleteAfterConfirm() {
        tap(mMain.findViewById(R.id.common_head_right_txt));
        tap(row("快充数据线 Type-C", R.id.tv_del));
        tap(sure());
        assertTrue(AppRun.waitFor(() -> !shows("快充数据线 Type-C") && shows("结算(2)"), 5000));
        // The server cart must also be down to one row, not just the screen.
        assertEquals(1, cart().size());
    }

    @Test
    public void moveSelectedToFavourites() {
        // Unchecking the cable leaves only the beef selected, so only the beef moves to
        // favourites.
        tap(row("快充数据线 Type-C", R.id.iv_check_good));
        tap(mMain.findViewById(R.id.common_head_right_txt));
        tap(mMain.findViewById(R.id.tv_to_collect));
        tap(sure());
        assertTrue(AppRun.waitFor(() -> !shows("手撕牛肉干 200g") && shows("快充数据线 Type-C"), 5000));
        JsonArray fav = mUser.list("api/v1/user/favorites/goods", "pageNum", "1", "pageSize", "20");
        assertEquals(1002, fav.get(0).getAsJsonObject().get("id").getAsLong());
    }

    /** 50 more than in stock: the server refuses the quantity, so 结算 opens no order confirmation. */
    @Test
    public void checkoutRefusedByTheServerOpensNoOrder() {
        tap(mMain.findViewById(R.id.common_head_right_txt));
        // Fifty taps raise the cable from 1 to 51.
        for (int i = 0; i < 50; i++) tap(row("快充数据线 Type-C", R.id.iv_add));
        tap(mMain.findViewById(R.id.common_head_right_txt));
        assertTrue(AppRun.waitFor(AppRun::quiet, 5000));
        tap(mMain.findViewById(R.id.tv_submit));
        assertTrue(AppRun.waitFor(AppRun::quiet, 5000));
        AppRun.waitFor(() -> true, 0);
        // Drains every started Intent; none may be the order confirmation.
        for (Intent i = shadowOf(mMain).getNextStartedActivity(); i != null; i = shadowOf(mMain).getNextStartedActivity())
            assertTrue(i.getComponent() == null || !SupplyConfirmActivity.class.getName().equals(i.getComponent().getClassName()));
        // The server still holds the original quantity, so the refused amount was never saved.
        assertEquals(1, count("快充数据线 Type-C"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recommendedGoodsUnderTheCart() {
        // The first name on page 2 of the recommendations proves that a second page was loaded
        // under the cart.
        String last = mUser.list("api/v1/shop/goods/recommendPage", "pageNum", "2", "pageSize", "10").get(0).getAsJsonObject().get("name").getAsString();
        View cart = null;
        for (android.support.v4.app.Fragment f : mMain.getSupportFragmentManager().getFragments())
            if (f instanceof ShoppingCarFragment) cart = f.getView();
        RecyclerView grid = cart.findViewById(R.id.recyclerView);
        // Read once; the check relies on the adapter keeping this same list while it appends
        // pages.
        List<ShopGoods> goods = ((BaseRecyclerAdapter<ShopGoods>) grid.getAdapter()).getItems();
        assertTrue(AppRun.waitFor(() -> {
            AppRun.pass(20);
            grid.scrollBy(0, 20000);
            for (ShopGoods g : goods) if (g.getName().equals(last)) return true;
            return false;
        }, 5000));
    }

    /** The confirm button of the shown SureDeleteDialog (the home's goods popup may be shown too). */
    private static View sure() {
        // Returns the confirm button of the first shown SureDeleteDialog, or null when none is
        // shown.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SureDeleteDialog) return d.findViewById(R.id.tv_sure);
        return null;
    }

    /** A tap, then the main looper runs (ButterKnife's click listeners take one click per frame). */
    private static void tap(View v) {
        v.performClick();
        AppRun.waitFor(() -> true, 0);
    }

    private JsonArray cart() {
        return mUser.list("api/v1/shop/cart/list");
    }

    private int count(String goods) {
        for (com.google.gson.JsonElement e : cart())
            if (goods.equals(e.getAsJsonObject().get("goodsName").getAsString())) return e.getAsJsonObject().get("goodsCount").getAsInt();
        return 0;
    }

    private boolean shows(String text) {
        return StartTest.texts(mMain).contains(text);
    }

    /** A view of the cart row (or group) that shows the text. */
    private View row(String text, int id) {
        View v = withText(mMain.getWindow().getDecorView(), text, false);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private View group(String supplier) {
        View v = withText(mMain.getWindow().getDecorView(), supplier, true);
        while (v.findViewById(R.id.cb_item_business) == null) v = (View) v.getParent();
        return v.findViewById(R.id.cb_item_business);
    }

    private static View withText(View v, String text, boolean shown) {
        // With shown true, hidden matches are skipped; row() passes false and accepts them.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && (v.isShown() || !shown)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text, shown);
                if (f != null) return f;
            }
        return null;
    }
}
