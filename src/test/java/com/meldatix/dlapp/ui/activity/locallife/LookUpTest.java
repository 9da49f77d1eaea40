/*
 * Checks that the search screen, opened from the local home, finds shops by name within the chosen
 * area and pages them ten at a time. Twelve matching shops share one area argument, and one more
 * matching shop uses another. After a search the test waits for ten results. It then lays the
 * window out at phone size, scrolls to the last row and reports the idle scroll state, and expects
 * twelve distinct results.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.LocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LookUpTest {

    @Test
    public void searchingByNameInTheChosenAreaComesTenAPage() {
        for (int i = 1; i <= 12; i++) AppRun.server().store().openLocalShop(String.format("寻味小馆%02d", i), 1, 970201, 30, "2099-12-31");
        // This name also starts with 寻味小馆, so if a shop from the other area leaked in, the count
        // would reach thirteen and the final wait would fail.
        AppRun.server().store().openLocalShop("寻味小馆外地", 1, 970301, 30, "2099-12-31");
        Local.chooseArea("970200");
        LocalActivity home = Local.home(false);
        home.findViewById(R.id.et_search).performClick();
        LookUpActivity look = AppRun.next(home);
        ((EditText) look.findViewById(R.id.ed_lookup)).setText("寻味");
        look.findViewById(R.id.img_sousuo).performClick();
        Local.await(look, () -> Local.starting(look, "寻味小馆").size() == 10);
        // the user scrolls to the end of a phone-sized list
        View root = look.getWindow().getDecorView();
        RecyclerView list = look.findViewById(R.id.lv_mall_goods);
        // Measuring the whole window at 720×400 gives the list a short height, so the ten rows
        // overflow and scrolling to the last one is possible.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 400);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The second measure and layout apply the pending scroll. Reporting the idle state then
        // lets the list's end-of-scroll handling ask for the next page.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 400);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Local.await(look, () -> Local.starting(look, "寻味小馆").size() == 12);
        // The set has twelve members only if the second page repeats none of the first.
        assertEquals(12, new HashSet<>(Local.starting(look, "寻味小馆")).size());
    }
}
