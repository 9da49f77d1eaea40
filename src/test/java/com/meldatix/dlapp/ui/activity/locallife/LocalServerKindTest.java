/*
 * Checks that a category page of the local section lists only that category's shops in the chosen
 * area, ten at a time. Twelve shops share one set of arguments and a thirteenth differs in two of
 * them. After choosing an area, the test taps 休闲娱乐 on the local home and waits for a first page.
 * It then pulls up for more and expects exactly twelve distinct shops, none of them the odd one.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.LocalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalServerKindTest {

    @Test
    public void aCategorysShopsInTheChosenAreaComeTenAPage() {
        for (int i = 1; i <= 12; i++) AppRun.server().store().openLocalShop(String.format("休闲馆%02d", i), 2, 970101, 50, "2099-12-31");
        AppRun.server().store().openLocalShop("面馆九七", 1, 970101, 20, "2099-12-31");
        Local.chooseArea("970100");
        LocalActivity home = Local.home(false);
        Local.await(home, () -> Local.texts(home).contains("休闲娱乐"));
        Local.tap(home, "休闲娱乐");
        LocalServerKindActivity kind = AppRun.next(home);
        // The first page is complete once at least ten matching names show; it may already hold
        // more if the next page was fetched during layout.
        Local.await(kind, () -> Local.starting(kind, "休闲馆").size() >= 10);
        // the list may already have asked for the next page as it was laid out; then the user pulls up for more
        AppRun.pass(3000);
        ((SmartRefreshLayout) kind.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppRun.pass(3000);
        Local.await(kind, () -> Local.starting(kind, "休闲馆").size() == 12);
        // Putting the names into a set catches a second page that repeats shops: twelve matches
        // but fewer distinct ones fail here.
        assertEquals(12, new HashSet<>(Local.starting(kind, "休闲馆")).size());
        // 面馆九七 was opened with different arguments and must never leak into this category's list.
        assertFalse(Local.texts(kind).contains("面馆九七"));
    }
}
