/*
 * Tests the supplier page, SupplyActivity, opened by its "millid" extra at a fixed screen size.
 * The first test logs in and checks supplier "2"'s header, cover and goods grid. It then clicks a
 * goods card and follows and unfollows, comparing the shown fans count with the backend's
 * favoriteState. The second test logs out to check that following asks for login, then opens an
 * unknown id to check the error dialog. Small helpers read view text, parse the fans count and
 * query the follow state.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.home.HomeTest;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SupplyTest {

    /** Supplier 2 as collections opens it: name, intro, cover, its goods; follow and unfollow move the fans count. */
    @Test
    public void supplierPageShowsItsGoodsAndFollows() {
        AppRun.server();
        Accounts.loggedInUser();
        SupplyActivity a = open("2");
        RecyclerView grid = a.findViewById(R.id.mrecyclerview);
        // The supplier's name, the four grid items and a bitmap cover all show that loading
        // finished, and on failure the message prints every shown text.
        assertTrue(texts(a).toString(), AppRun.waitFor(() -> texts(a).contains("家居生活馆") && grid.getAdapter().getItemCount() == 4
                && a.findViewById(R.id.supply_head_ll).getBackground() instanceof BitmapDrawable, 5000));
        assertEquals("厨房、床品与个护好物。", text(a, R.id.supply_name_abstract).trim());
        assertTrue(texts(a).toString(), texts(a).contains("麦饭石不粘炒锅 30cm") && texts(a).contains("纯棉四件套"));
        // The title's parents are climbed up to the grid's direct child, the whole card, where the
        // clickable goods view is looked up.
        View card = HomeTest.find(grid, v -> v instanceof TextView && "纯棉四件套".equals(((TextView) v).getText().toString()));
        while (card.getParent() != grid) card = (View) card.getParent();
        card.findViewById(R.id.goods_gard).performClick();
        // The started intent carries the goods id as a string extra.
        assertEquals("1006", shadowOf(a).getNextStartedActivity().getStringExtra("goodsid"));

        // The count is read before following, so the test holds whatever the backend's starting
        // number is.
        int fans = fans(a);
        a.findViewById(R.id.supply_collect).performClick();
        assertTrue(AppRun.waitFor(() -> fans(a) == fans + 1, 5000));
        assertTrue(following());
        AppRun.pass(600);
        a.findViewById(R.id.supply_collect).performClick();
        assertTrue(AppRun.waitFor(() -> fans(a) == fans, 5000));
        // The backend state is checked as well as the text, so a count that only changed on screen
        // would fail.
        assertEquals(false, following());
    }

    /** Logged out, 关注 opens the login screen; a supplier the backend doesn't know shows its message. */
    @Test
    public void followNeedsLoginAndUnknownSupplierSaysSo() {
        AppRun.server();
        // Saving a null token leaves the app logged out for this test.
        SharedPreferenceUtil.saveAccessToken(null);
        SupplyActivity a = open("1");
        assertTrue(AppRun.waitFor(() -> texts(a).contains("优选食品旗舰店"), 5000));
        a.findViewById(R.id.supply_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The returned activity is not needed, because the error shows as the latest alert dialog.
        open("999");
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "找不到资源".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5000));
    }

    private static SupplyActivity open(String millid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyActivity.class).putExtra("millid", millid);
        return Robolectric.buildActivity(SupplyActivity.class, intent).setup().get();
    }

    private static boolean following() {
        // The query uses the token the app stored, so it answers for the user the page is logged
        // in as.
        return Accounts.call("GET", "api/v1/shop/supplier/detail", SharedPreferenceUtil.getAccessToken(), "supplierId", "2")
                .getAsJsonObject("data").get("favoriteState").getAsBoolean();
    }

    private static String text(SupplyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int fans(SupplyActivity a) {
        // The first four characters are a label and are dropped, so a text made of that label
        // followed by "12" gives 12; any text after the number makes parseInt throw.
        return Integer.parseInt(text(a, R.id.collection_count).substring(4));
    }
}
