package com.meldatix.dlapp.ui.activity.liveplayer;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live screens: no screen of the running program opens them (only UserMainFragment and ShopHomeFragment, other versions). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Before
    public void start() {
        AppRun.server();
        Pictures.gallery();
        Accounts.loggedInUser();
    }

    /** As UserMainFragment opens it for a user without a room: name, intro, cover and a photo uploaded, then submitted. */
    @Test
    public void anchorApplicationUploadsCoverAndIsKept() {
        LiveAnchorsActivity form = Robolectric.buildActivity(LiveAnchorsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveAnchorsActivity.class).putExtra("liveStatus", -1)).setup().get();
        form.liveNameEt.setText("小张的直播间");
        form.introduceEt.setText("每晚八点");
        form.findViewById(R.id.img_live).performClick();
        Pictures.pick(form);
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ShadowToast.reset();
        form.liveAnchorsGv.getAdapter().getView(0, null, form.liveAnchorsGv).findViewById(R.id.img_add).performClick();
        Pictures.pick(form);
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        form.findViewById(R.id.tv_live).performClick();
        assertTrue(AppRun.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        JsonObject room = Accounts.call("GET", "api/v1/live/anchor/info", SharedPreferenceUtil.getAccessToken()).getAsJsonObject("data");
        assertEquals("小张的直播间", room.get("liveName").getAsString());
        assertTrue(room.get("liveCover").getAsString().startsWith("http"));
        assertEquals(1, room.getAsJsonArray("imageUrls").size());
    }
}
