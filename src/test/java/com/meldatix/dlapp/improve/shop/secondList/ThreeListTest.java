/*
 * Checks goods lists opened from the home links and a coupon's goods list against the backend's
 * data. link taps a home entry until a screen starts and returns it. names waits until the list's
 * adapter holds exactly n goods and returns their names; FootprintTest reuses it. The coupon test
 * scrolls until paging has loaded every item and the end footer shows.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.improve.shop.home.HomeTest;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThreeListTest {

    /** Home links 零元购 and 新品推荐 list only their goods; the coupon goods list (所有商品可用) comes in pages of 10. */
    @Test
    public void homeLinksAndCouponGoodsListFromTheBackendPaged() {
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        Activity main = AppRun.next(splash);
        // Only one goods item is expected under this link, so a list of any other size fails
        // inside names.
        assertEquals(Arrays.asList("坚果尝鲜装 100g"), names(link(main, "零元购"), 1));
        assertEquals(Arrays.asList("NFC鲜榨橙汁 1L×6", "真无线蓝牙耳机", "移动电源 10000mAh"), names(link(main, "新品推荐"), 3));

        // The coupon id travels to the list screen as a serialized map in the Intent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("couponId", "1");
        ThreeListActivity coupon = Robolectric.buildActivity(ThreeListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ThreeListActivity.class).putExtra("title", "新人满减券").putExtra("map", map).putExtra("type", "1")).setup().get();
        // Only the first page of 10 is loaded before any scrolling.
        assertEquals(10, names(coupon, 10).size());
        RecyclerView rv = coupon.findViewById(R.id.recyclerView);
        // Each poll lays the list out and scrolls far down, which triggers the next page. It ends
        // once all 13 goods are loaded and the no-more footer is present.
        assertTrue(AppRun.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
            rv.scrollBy(0, 20000);
            return adapter(coupon).getItems().size() == 13 && HomeTest.find(rv, x -> x instanceof TextView && "没有更多数据了".equals(((TextView) x).getText().toString())) != null;
        }, 5000));
    }

    /** Taps a home link (again while the feed is still being laid out) and returns the list screen it opened. */
    private static Activity link(Activity main, String text) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Returns the started screen only after a click has really started one; a tap before the
        // feed is ready does nothing and is retried.
        assertTrue(text, AppRun.waitFor(() -> {
            View v = HomeTest.find(main.getWindow().getDecorView(), x -> x instanceof TextView && ((TextView) x).getText().toString().equals(text));
            while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
            if (v != null) v.performClick();
            // peek leaves the Intent queued so AppRun.next can take it.
            return shadowOf(main).peekNextStartedActivity() != null;
        }, 5000));
        return AppRun.next(main);
    }

    /** The names of the goods the list shows once it holds n of them. */
    static List<String> names(Activity list, int n) {
        // Waits for exactly n items; a list that settles at any other size makes this fail after 5
        // s.
        assertTrue(AppRun.waitFor(() -> adapter(list) != null && adapter(list).getItems().size() == n, 5000));
        List<String> out = new ArrayList<>();
        for (ShopGoods g : adapter(list).getItems()) out.add(g.getName());
        return out;
    }

    @SuppressWarnings("unchecked")
    static BaseRecyclerAdapter<ShopGoods> adapter(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Null until the screen has a recyclerView, which lets the waits in names keep polling
        // instead of failing.
        return rv == null ? null : (BaseRecyclerAdapter<ShopGoods>) rv.getAdapter();
    }
}
