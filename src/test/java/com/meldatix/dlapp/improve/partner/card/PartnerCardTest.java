/*
 * Builds a partner account through backend calls and logs in a second user as me. It gives me
 * balance income by opening a share packet, then has the partner create 21 cards for me with
 * amounts 1 to 21. The card screen, opened with cardType 1, must show the newest card first with
 * its amount, the totals and the income. Scrolling must then load a second page, since a page
 * holds 20.
 */
package com.meldatix.dlapp.improve.partner.card;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.meldatix.dlapp.improve.message.MessageBoxTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerCardTest {

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void cardsAPartnerGaveMeAreListedTwentyToAPage() {
        AppRun.server();
        // a partner: pay password set, payment voucher approved by the platform
        String partner = Accounts.register(Accounts.newMobile(), null);
        // The partner logs in through the API, not the app, so its token stays apart from the
        // app's stored token, which loggedInUser later sets for me.
        String token = "Bearer " + Accounts.call("POST", "api/v1/auth/login", null, "username", partner, "password", Accounts.password(partner),
                "grant_type", "password").getAsJsonObject("data").get("accessToken").getAsString();
        Accounts.call("POST", "api/v1/sms/sendCode", token, "mobile", partner, "type", "3");
        // The SMS code is read from the test backend's store, because no phone receives it.
        Accounts.call("POST", "api/v1/sms/verify", token, "mobile", partner, "type", "3", "code", AppRun.server().store().lastSmsCode(partner));
        Accounts.call("POST", "api/v1/user/payPassword/update", token, "password", "135790");
        Accounts.call("POST", "api/v1/partner/voucher/upload", token, "amount", "300", "voucherUrl", "upload/voucher/1.png");
        AppRun.server().store().approveVouchers(partner);
        String me = Accounts.loggedInUser();
        // my balance income: the share packet of a friend's registration, opened
        Accounts.register(Accounts.newMobile(), me);
        // After loggedInUser, the app's stored token is mine, so the packet calls below act for
        // me.
        String mine = com.meldatix.dlapp.util.SharedPreferenceUtil.getAccessToken();
        String red = Accounts.call("GET", "api/v1/red/page", mine, "pageNum", "1", "pageSize", "20").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        double income = Accounts.call("POST", "api/v1/red/open/" + red, mine).getAsJsonObject("data").get("openAmount").getAsDouble();
        // Amounts run from 1 to 21, so the newest card is 21.00, the first page of 20 holds 21
        // down to 2, and 1.00 is left for page two.
        for (int i = 1; i <= 21; i++) Accounts.call("POST", "api/v1/partner/card/create", token, "mobile", me, "amount", String.valueOf(i), "payPassword", "135790");
        // what the other version's me tab (UserMainFragment:406) starts: PartnerCardActivity.show(context, 1)
        PartnerCardActivity cards = Robolectric.buildActivity(PartnerCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerCardActivity.class).putExtra("cardType", 1)).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // With 20 cards loaded the adapter already counts 21 items, and 22 after the second page,
        // so it holds one item besides the cards.
        assertTrue(AppRun.waitFor(() -> laidOut(cards) != null && list.getAdapter().getItemCount() == 21 && list.getChildCount() > 0, 5000));
        assertEquals("我的消费券", ((TextView) cards.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("21.00", text(list, 0, R.id.tv_card_amount));
        // 231.00 is 1+2+…+21 = 21*22/2, the total of all cards given.
        assertEquals("231.00", text(list, 0, R.id.tv_surplus_amount));
        // The income is formatted to two decimals with the default locale, matching how the row
        // shows it.
        assertEquals(String.format("%.2f", income), text(list, 0, R.id.tv_balance_income));
        assertTrue(text(list, 0, R.id.tv_card_time).startsWith("获券时间: "));
        // Scrolling far past the end reaches the last item and asks for the next page; the second
        // scroll brings the final rows into view.
        list.scrollBy(0, 100000);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 22, 5000));
        list.scrollBy(0, 100000);
        // The row before the last holds the oldest card, 1.00, because the last row is the extra
        // non-card item.
        assertTrue(AppRun.waitFor(() -> laidOut(cards) != null && text(list, list.getChildCount() - 2, R.id.tv_card_amount).equals("1.00"), 5000));
    }
}
