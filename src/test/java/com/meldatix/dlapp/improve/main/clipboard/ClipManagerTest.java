/*
 * Unit test of ClipManager with a listener that records each clip text, and each failure as the
 * string "failure". While paused, a clipboard change must reach nobody. On resume the manager
 * reads the current clip once, passes it to the listener and keeps it for getClipText.
 */
package com.meldatix.dlapp.improve.main.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClipManagerTest {

    @Test
    public void copiedTextReachesTheListenerOnlyWhileActive() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        List<String> seen = new ArrayList<>();
        ClipManager manager = new ClipManager(context, new OnClipChangeListener() {
            @Override
            public void onClipChange(String clipText) {
                seen.add(clipText);
            }

            @Override
            public void onFailure() {
                seen.add("failure");
            }
        });

        manager.onPause();
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "ldd_goods_id=7"));
        // Paused, so the copy must not be delivered, not even as a failure.
        assertEquals(0, seen.size());

        manager.onResume();
        // Resume alone delivers the clip that was set while paused, exactly once.
        assertEquals(1, seen.size());
        assertEquals("ldd_goods_id=7", seen.get(0));
        assertEquals("ldd_goods_id=7", manager.getClipText());
    }
}
