/*
 * Covers the bank card screens for a real-name-verified user. One test adds a card, checks the
 * backend's saved record, then deletes the card by swiping its row. The other checks that a second
 * number does not keep the first number's bank. cards() reads the backend's list, card() builds
 * Luhn-valid numbers, and verify() sends a real-name check with a valid ID checksum. The card
 * lookup uses https, which each test routes through a local proxy set in system properties; @After
 * clears them.
 */
package com.meldatix.dlapp.ui.activity.bank;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.me.SettingsActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    /**
     * Reads the saved cards from the backend, not from the screen.
     */
    private static JsonArray cards() {
        return Accounts.call("GET", "api/v1/user/bank/list", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    /** A card number of the bank's BIN, new for each user, with its Luhn check digit. */
    private static String card(String bin, String mobile) {
        // The 6-digit BIN plus the mobile from index 2 (9 digits for an 11-digit mobile) gives 15
        // digits, so the card has 16 and its check digit sits at index 15.
        String s = bin + mobile.substring(2);
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            // Walks from the right and doubles the rightmost payload digit and every second one
            // after it, since the appended check digit takes the rightmost, undoubled place. For
            // example, 7 doubles to 14, which counts as 5.
            int d = (s.charAt(s.length() - 1 - i) - '0') * (i % 2 == 0 ? 2 : 1);
            sum += d > 9 ? d - 9 : d;
        }
        // The outer % 10 keeps the digit in 0..9: a sum of 67 gives 3, and 70 gives 0 rather than
        // 10.
        return s + (10 - sum % 10) % 10;
    }

    /** A real-name check as VerifyActivity sends it, with an ID number of a valid checksum. */
    private static void verify(String mobile) {
        // Ten fixed digits plus seven digits of the mobile make the 17 digits the checksum covers.
        String card = "4403051990" + mobile.substring(4, 11);
        // One weight per digit of the mod-11 ID checksum.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * w[i];
        Accounts.call("POST", "api/v1/user/realName", SharedPreferenceUtil.getAccessToken(), "name", "张三",
                "idCard", card + "10X98765432".charAt(sum % 11));
        Accounts.login(mobile, Accounts.password(mobile));
    }

    private static void tap(View v) {
        // The same zero-timeout wait that TokenRefreshTest uses to let a click debounce re-enable,
        // so taps in quick succession are not dropped.
        AppRun.waitFor(() -> true, 0);
        v.performClick();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event goes straight to the view's dispatchTouchEvent, with x and y in the view's own
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @After
    public void noProxy() {
        // System properties are shared by the whole JVM; clearing them keeps later tests from
        // sending https through this test's proxy.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void addAVerifiedUsersCardThenDeleteItBySwiping() {
        AppRun.server();
        // the card-BIN lookup host (https) is outside: reached through the replacement's CONNECT proxy
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(AppRun.server().tlsProxyPort()));
        String mobile = Accounts.loggedInUser();
        verify(mobile);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.settings_bank));
        ActivityController<BankListActivity> c = Robolectric.buildActivity(BankListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        BankListActivity list = c.get();
        // The empty list shows tv_bank; the test expects the same state again after the delete.
        assertTrue(AppRun.waitFor(() -> list.findViewById(R.id.tv_bank).getVisibility() == View.VISIBLE, 5000));

        tap(list.findViewById(R.id.add_bank));
        AddBankActivity add = AppRun.next(list);
        // The add screen shows the name sent by verify().
        assertEquals("张三", ((TextView) add.findViewById(R.id.addbank_truename)).getText().toString());
        EditText number = add.findViewById(R.id.addbank_number_et);
        TextView bank = add.findViewById(R.id.addbank_bank);
        String no = card("622588", mobile);
        // A number the lookup gives no bank for, so the next tap is refused with the choose-card
        // message.
        number.setText("4111111111111112");
        tap(add.findViewById(R.id.addbank_next));
        assertEquals("请选择要添加的银行卡", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        number.setText(no);
        assertTrue(AppRun.waitFor(() -> "招商银行".equals(bank.getText().toString()), 5000));
        // Adds 1 to the last digit modulo 10 (9 becomes 0), which breaks the Luhn check. The
        // refusal is then the wrong-number message, not the choose-card one.
        number.setText(no.substring(0, 15) + (char) ('0' + (no.charAt(15) - '0' + 1) % 10));
        tap(add.findViewById(R.id.addbank_next));
        assertEquals("请输入正确的银行卡号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        number.setText(no);
        // After the valid number is restored, the wait also requires addbank_diglog_ll to be shown
        // before the final tap.
        assertTrue(AppRun.waitFor(() -> "招商银行".equals(bank.getText().toString()) && add.findViewById(R.id.addbank_diglog_ll).isShown(), 5000));
        tap(add.findViewById(R.id.addbank_next));
        assertTrue(AppRun.waitFor(add::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The lookup's bank code, bank name and card type must be stored with the single new card.
        assertEquals(1, cards().size());
        JsonObject saved = cards().get(0).getAsJsonObject();
        assertEquals("CMB", saved.get("bankCode").getAsString());
        assertEquals("招商银行", saved.get("bank").getAsString());
        assertEquals("DC", saved.get("bankCardType").getAsString());

        // Pauses and resumes the list, as returning from the add screen would; the wait below then
        // expects the saved card's row.
        c.pause().resume();
        RecyclerView rv = list.findViewById(R.id.id_item_remove_recyclerview);
        assertTrue(AppRun.waitFor(() -> {
            // A RecyclerView creates its rows only during layout, so each poll measures and lays
            // it out at 1080 by 1920.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() == 1;
        }, 5000));
        // The row shows the number ending with its last four digits.
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_card_no)).getText().toString().endsWith(no.substring(12)));
        float y = rv.getChildAt(0).getHeight() / 2f;
        // A 600 px drag to the left across the row's middle opens the row.
        touch(rv, MotionEvent.ACTION_DOWN, 1000, y);
        touch(rv, MotionEvent.ACTION_MOVE, 700, y);
        touch(rv, MotionEvent.ACTION_MOVE, 400, y);
        touch(rv, MotionEvent.ACTION_UP, 400, y);
        // Lets 300 ms pass so the row settles open before the next tap.
        AppRun.pass(300);
        // the row now shows its delete button at its right end
        float x = rv.getChildAt(0).getRight() - 10;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
        // The delete must reach the backend, and the list must return to its empty state.
        assertTrue(AppRun.waitFor(() -> cards().size() == 0, 5000));
        assertTrue(AppRun.waitFor(() -> list.findViewById(R.id.tv_bank).getVisibility() == View.VISIBLE, 5000));
    }

    /** A second number of a bank the lookup does not know: the first number's bank is not kept for it. */
    @Test
    public void aNewNumberDoesNotKeepTheEarlierBank() {
        AppRun.server();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(AppRun.server().tlsProxyPort()));
        String mobile = Accounts.loggedInUser();
        verify(mobile);
        // The add screen is built directly, without the list screen.
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        EditText number = add.findViewById(R.id.addbank_number_et);
        TextView bank = add.findViewById(R.id.addbank_bank);
        number.setText(card("622588", mobile));
        assertTrue(AppRun.waitFor(() -> "招商银行".equals(bank.getText().toString()), 5000));
        // The new number's bank is unknown to the lookup, and it replaces the number whose bank
        // was already shown.
        number.setText(card("411111", mobile));
        // Waits until the app is quiet, so the second lookup has finished before the tap.
        assertTrue(AppRun.waitFor(AppRun::quiet, 5000));
        tap(add.findViewById(R.id.addbank_next));
        // The choose-card message shows that the first number's bank was dropped, and no card was
        // saved.
        assertEquals("请选择要添加的银行卡", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, cards().size());
    }
}
