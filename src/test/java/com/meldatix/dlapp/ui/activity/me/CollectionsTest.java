/*
 * Checks the favourites screen against the test server. Two goods and one supplier are added as
 * favourites over the API as the logged-in user. The activity's first fragment then lists goods
 * and its second lists suppliers, each in a RecyclerView under the same id. The test checks the
 * row titles and the screens that tapping a row opens. It then switches the goods list into manage
 * mode through the header's right-hand text: a delete with nothing ticked is refused with a toast,
 * and a delete of a ticked row removes it both on screen and on the server.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.improve.message.MessageBoxTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * Reads the TextView with the given id inside the row-th attached child, so row counts rows
     * that are laid out, not adapter positions.
     */
    private static String name(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void favouriteGoodsAndSuppliersAreListedAndManageModeDeletesTheSelectedGoods() {
        AppRun.server();
        Accounts.loggedInUser();
        String token = SharedPreferenceUtil.getAccessToken();
        Accounts.call("POST", "api/v1/shop/goods/favorite", token, "goodsId", "1001");
        Accounts.call("POST", "api/v1/shop/goods/favorite", token, "goodsId", "1002");
        Accounts.call("POST", "api/v1/shop/supplier/favorite", token, "supplierId", "2");
        // The favourites are posted before the activity is built, so its first load already
        // includes them.
        CollectionsActivity a = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        RecyclerView goods = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mrecyclerview);
        RecyclerView suppliers = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mrecyclerview);
        // Waits until both lists have bound their rows: two goods and one supplier.
        assertTrue(AppRun.waitFor(() -> laidOut(a) != null && goods.getChildCount() == 2 && suppliers.getChildCount() == 1, 5000));
        assertEquals("手撕牛肉干 200g", name(goods, 0, R.id.item_source_title));
        assertEquals("家居生活馆", name(suppliers, 0, R.id.supply_collection_name));
        // Row 1 opens goods 1001, the first one posted, so row 0 holds 1002; this order is what
        // the later deletion relies on.
        goods.getChildAt(1).findViewById(R.id.goods_gard).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("goodsid"));
        suppliers.getChildAt(0).findViewById(R.id.goods_gard).performClick();
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("millid"));

        a.findViewById(R.id.common_head_right_txt).performClick();
        assertTrue(laidOut(a) != null && goods.getChildAt(1).findViewById(R.id.item_source_chex).isShown());
        View delete = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.collection_detial);
        delete.performClick();
        assertTrue(ShadowToast.showedToast("请选择要删除的商品"));
        AppRun.pass(600);
        goods.getChildAt(1).findViewById(R.id.item_source_chex).performClick();
        delete.performClick();
        // The toast, a single remaining row and the one-item server list checked below must all
        // agree that the deletion went through.
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("删除成功") && laidOut(a) != null && goods.getChildCount() == 1, 5000));
        assertEquals("手撕牛肉干 200g", name(goods, 0, R.id.item_source_title));
        assertEquals(1, Accounts.call("GET", "api/v1/user/favorites/goods", token).getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
