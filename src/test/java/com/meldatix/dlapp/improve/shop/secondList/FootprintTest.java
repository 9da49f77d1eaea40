/*
 * Checks the footprint list end to end. Opening two goods' detail screens records them; the main
 * screen's me tab then opens 我的足迹. The test deletes one entry in edit mode and confirms both the
 * screen and the server list. Order matters: footprints are made before the splash, and the popup
 * timestamp is set so the ad popup adds none of its own.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.meldatix.dlapp.improve.shop.secondList.ThreeListTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    /** Goods viewed in their detail show under 我的足迹 (me tab), latest first; 管理, select one, 删除 removes it. */
    @Test
    public void viewedGoodsAreListedAndTheSelectedOnesDeleted() {
        AppRun.server();
        Accounts.loggedInUser();
        // Opened in this order, so 1006 is the latest and must head the list.
        for (String id : new String[]{"1002", "1006"}) {
            GoodsDetailNewActivity d = Robolectric.buildActivity(GoodsDetailNewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    GoodsDetailNewActivity.class).putExtra("goodsid", id)).setup().get();
            // A non-empty name means the detail loaded before the next goods is opened.
            assertTrue(AppRun.waitFor(() -> ((TextView) d.findViewById(R.id.tv_name)).getText().length() > 0, 5000));
        }
        // the ad goods popup (at most once in 30 s) fetches its goods' detail, which would be a footprint too
        com.meldatix.dlapp.AppOperator.getInstance().putLong("ldd_app_message", System.currentTimeMillis());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        Activity main = AppRun.next(splash);
        // The event with index 3 switches the main screen to the me tab, whose grid of tiles loads
        // asynchronously.
        EventBus.getDefault().post(new MainNavBarEvent(3));
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.gv_server_info) != null
                && ((GridView) main.findViewById(R.id.gv_server_info)).getAdapter() != null, 5000));
        GridView tiles = main.findViewById(R.id.gv_server_info);
        // The tile at position 4 is the one that opens the footprint list.
        tiles.performItemClick(tiles.getAdapter().getView(4, null, tiles), 4, 4);
        Activity footprints = AppRun.next(main);
        assertEquals(Arrays.asList("纯棉四件套", "手撕牛肉干 200g"), names(footprints, 2));

        // Toggles edit mode; the header button then reads 完成, which the next assertion checks.
        footprints.findViewById(R.id.common_head_right_txt).performClick();
        assertEquals("完成", ((TextView) footprints.findViewById(R.id.common_head_right_txt)).getText().toString());
        RecyclerView rv = footprints.findViewById(R.id.recyclerView);
        // Without measure and layout the RecyclerView creates no row views, and getChildAt would
        // return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // Row 1 is the second entry, 手撕牛肉干 200g, which is the one expected to be removed.
        rv.getChildAt(1).findViewById(R.id.cb_check).performClick();
        AppRun.waitFor(() -> true, 0); // ButterKnife takes one click per frame
        footprints.findViewById(R.id.tv_delete).performClick();
        assertEquals(Arrays.asList("纯棉四件套"), names(footprints, 1));
        List<String> left = new ArrayList<>();
        // The server list must match the screen, proving the delete reached the backend.
        for (JsonElement g : Accounts.call("GET", "api/v1/user/footprint/list", SharedPreferenceUtil.getAccessToken(), "pageNum", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("list")) left.add(g.getAsJsonObject().get("name").getAsString());
        assertEquals(Arrays.asList("纯棉四件套"), left);
    }
}
