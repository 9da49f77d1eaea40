/*
 * Follows a new user's welcome message from settings into the message box, then into its list and
 * its details. It checks that reading the message clears its kind's unread badge. laidOut is
 * shared with other tests: a RecyclerView makes rows only during layout, so each wait lays the
 * screen out before rows are counted.
 */
package com.meldatix.dlapp.improve.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.me.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    /** Lays the screen out on a phone-sized window, so lists make their rows. */
    public static View laidOut(android.app.Activity a) {
        View decor = a.getWindow().getDecorView();
        // Both specs are EXACTLY, so the decor gets a fixed 360x640 size whatever the test's
        // configuration is.
        decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 360, 640);
        return decor;
    }

    private static String count(MessageBoxActivity box, int kind) {
        TextView count = box.findViewById(kind).findViewById(R.id.tv_msg_count);
        // A hidden badge counts as no unread messages and reads as the empty string, so callers
        // compare against "" or a count.
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void readingAMessageLowersItsKindsUnreadCount() {
        AppRun.server();
        Accounts.loggedInUser();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_message).performClick();
        MessageBoxActivity box = AppRun.next(settings);
        // a new user has the welcome message: one unread order message, no push or interaction ones
        assertTrue(AppRun.waitFor(() -> count(box, R.id.message_personal).equals("1"), 5000));
        // Concatenating both counts lets one check prove the push and interaction badges are both
        // hidden.
        assertEquals("", count(box, R.id.message_push) + count(box, R.id.message_interaction));
        box.findViewById(R.id.message_personal).performClick();
        MessageListActivity list = AppRun.next(box);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // laidOut never returns null here. Calling it inside the condition just lays the list out
        // on every poll before the rows are counted.
        assertTrue(AppRun.waitFor(() -> laidOut(list) != null && rows.getChildCount() > 1, 5000));
        assertEquals("欢迎注册，祝您购物愉快", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());
        rows.getChildAt(0).performClick();
        MessageDetailsActivity details = AppRun.next(list);
        TextView content = details.findViewById(R.id.tv_message_content);
        assertTrue(AppRun.waitFor(() -> content.getText().toString().equals("欢迎注册，祝您购物愉快"), 5000));
        assertFalse(((TextView) details.findViewById(R.id.tv_message_time)).getText().toString().isEmpty());
        // The box activity is still alive underneath, and its personal badge must become empty
        // after the details screen opened.
        assertTrue(AppRun.waitFor(() -> count(box, R.id.message_personal).isEmpty(), 5000));
    }
}
