/*
 * Robolectric tests that drive the shop's category screens, either from the main activity or from
 * a bare host activity. They compare what is shown with goods lists read straight from the backend
 * through Accounts.call. categoriesTab switches to the second navigation tab, then picks a top
 * category in the left list and then a subcategory, and expects the next activity to show the
 * backend's search results for it. categoryGoodsSort checks the order of three goods after each
 * sort control is tapped. The private helpers find a view by exact text, compare on-screen order
 * and fetch goods names.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.nav.NavigationButton;
import com.meldatix.dlapp.improve.shop.ProductCateActivity;
import com.meldatix.dlapp.improve.shop.other.ShopCatePagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static com.meldatix.dlapp.improve.shop.home.HomeTest.find;
import static com.meldatix.dlapp.improve.shop.home.HomeTest.image;
import static com.meldatix.dlapp.improve.shop.home.HomeTest.startApp;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
public class CategoriesTest {

    /**
     * Runs before each test, so every test begins from the same saved access token, whatever an
     * earlier test stored.
     */
    @Before
    public void loggedOut() {
        // SharedPreferenceUtil keeps one SharedPreferences across Robolectric's per-test applications
        SharedPreferenceUtil.saveAccessToken("");
    }

    @Test
    public void categoriesTab() {
        MainActivity main = startApp();
        List<View> tabs = new ArrayList<>();
        // ArrayList.add always returns true, so this predicate never matches: find only uses it to
        // collect each NavigationButton it visits, in visiting order, and tabs.get(1) below is the
        // second one.
        find(main.getWindow().getDecorView(), v -> v instanceof NavigationButton && !tabs.add(v));
        tabs.get(1).performClick();
        // Waits until these category names are shown, so the row lookup below finds a laid-out
        // view.
        assertTrue(AppRun.waitFor(() -> texts(main).containsAll(Arrays.asList("食品生鲜", "家居日用", "休闲零食", "粮油调味")), 5000));
        View row = text(main.getWindow().getDecorView(), "家居日用");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView left = (ListView) row.getParent();
        left.performItemClick(row, left.getPositionForView(row), 0);
        // Selecting the row must bring its subcategories in and take 休闲零食, which was shown before,
        // off the screen.
        assertTrue(AppRun.waitFor(() -> texts(main).containsAll(Arrays.asList("厨房用品", "床上用品")) && !texts(main).contains("休闲零食"), 3000));
        View child = text(main.findViewById(R.id.gv_child_cate), "厨房用品");
        while (!child.hasOnClickListeners()) child = (View) child.getParent();
        child.performClick();
        ProductCateActivity goods = AppRun.next(main);
        // The expected names come from the backend's search for subcategory 201, in the backend's
        // order; the screen must show every one.
        List<String> names = names("api/v1/shop/goods/search", "cateId", "201", "type", "1");
        // The non-empty check keeps containsAll from passing on an empty list; the excluded name
        // must not appear among the results.
        assertTrue(!names.isEmpty() && AppRun.waitFor(() -> texts(goods).containsAll(names) && !texts(goods).contains("纯棉四件套"), 5000));
    }

    @Test
    public void categoryGoodsSort() {
        MainActivity main = startApp();
        image(main, AppRun.server().baseUrl() + "files/placeholder/hybrid-food.png").performClick();
        // Gives the tap time to start the list activity before AppRun.next reads it; the wait's
        // result is not asserted.
        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null, 5000);
        ClassificationListActivity list = AppRun.next(main);
        String a = "每日坚果礼盒", b = "手撕牛肉干 200g", c = "坚果尝鲜装 100g";
        // Before any sort control is tapped, the three goods show as a, b, c.
        assertTrue(AppRun.waitFor(() -> order(list, a, b, c), 5000));
        list.findViewById(R.id.ll_sales).performClick();
        assertTrue("sales", AppRun.waitFor(() -> order(list, c, a, b), 5000));
        list.findViewById(R.id.ll_price).performClick();
        assertTrue("price up", AppRun.waitFor(() -> order(list, c, b, a), 5000));
        // A second tap on the price control reverses the ascending order c, b, a into a, b, c.
        list.findViewById(R.id.ll_price).performClick();
        assertTrue("price down", AppRun.waitFor(() -> order(list, a, b, c), 5000));
        list.findViewById(R.id.ll_has_new).performClick();
        // Newest first puts b ahead of a and c.
        assertTrue("newest", AppRun.waitFor(() -> order(list, b, a, c), 5000));
    }

    /** A top category's pager, as the shop tab builds it: its first subcategory tab lists that subcategory's goods. */
    @Test
    public void aSubcategoryTabLoadsItsGoods() {
        // The server is set up before the fragment is built, as in the other tests that load
        // screens.
        AppRun.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the pager synchronously, so its view and first page exist before the
        // wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShopCatePagerFragment.newInstance(1)).commitNow();
        List<String> names = names("api/v1/shop/goods/search", "cateId", "10", "type", "1");
        assertTrue(!names.isEmpty() && AppRun.waitFor(() -> texts(host).containsAll(names), 5000));
    }

    /** The goods names shown, in screen order, are exactly these. */
    private static boolean order(android.app.Activity activity, String... names) {
        // Keeps only the given names, duplicates included, in screen order. With texts x, c, a, y,
        // b and names c, a, b it keeps c, a, b and returns true; a name shown twice or missing
        // makes equals fail.
        List<String> shown = new ArrayList<>(texts(activity));
        shown.retainAll(Arrays.asList(names));
        return shown.equals(Arrays.asList(names));
    }

    private static View text(View root, String text) {
        // Matches the whole text exactly, so a longer text that merely contains it is not found.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    private static List<String> names(String path, String... query) {
        List<String> out = new ArrayList<>();
        // Names are read from data.list of the GET response, in the backend's order; a response
        // without that object or array throws rather than giving an empty list.
        for (JsonElement g : Accounts.call("GET", path, null, query).getAsJsonObject("data").getAsJsonArray("list"))
            out.add(g.getAsJsonObject().get("name").getAsString());
        return out;
    }
}
