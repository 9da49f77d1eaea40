/*
 * Checks the avatar flow of the profile screen. A new user uploads a gallery picture through the
 * avatar menu's first option. The bytes served at the new avatar URL must match the picked file,
 * and the cached user record must name that URL. The menu's second option must then open the image
 * gallery on that URL. A second test rebuilds the picture selector as if the device were rotated,
 * and checks that the chosen picture still reaches the profile and gets saved. choose taps a menu
 * option by its position.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.improve.media.preview.ImageGalleryActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /** A new user (no avatar yet): 个人信息, avatar, 更换头像, a gallery picture is uploaded; 查看大图 then shows the new avatar. */
    @Test
    public void aNewUserUploadsAPictureAsAvatar() throws Exception {
        AppRun.server();
        Accounts.loggedInUser();
        // Pictures.gallery runs before any screen opens, so the picker has a picture to offer.
        Pictures.gallery();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_info).performClick();
        // The profile is built from the intent that settings actually started, so it receives the
        // same extras.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        ProfileActivity profile = controller.get();
        profile.findViewById(R.id.settings_avatar_rl).performClick();
        choose(0);
        Pictures.pick(profile);
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("头像保存成功"), 10000));
        String avatar = Accounts.call("GET", "api/v1/user/detail", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonObject("userInfo").get("avatar").getAsString();
        try (InputStream in = new URL(avatar).openStream()) {
            // The served avatar must be byte for byte the photo.png in the app's cache directory.
            assertArrayEquals(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png").toPath()), in.readAllBytes());
        }
        // The cached user record is updated after the toast, so this polls until the record
        // contains the new URL.
        assertTrue(AppRun.waitFor(() -> ACache.get(profile).getAsString("userinfor").contains(avatar), 5000));

        // Pausing and resuming makes the profile refresh; the short pass lets that refresh finish
        // before the menu is opened again.
        controller.pause().resume();
        AppRun.pass(600);
        profile.findViewById(R.id.settings_avatar_rl).performClick();
        choose(1);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery opens with the uploaded avatar's URL as its first image.
        assertEquals(avatar, gallery.getStringArrayExtra("images")[0]);
    }

    /** The picture selector is turned on its side before the picture is picked: it still hands the picture to the profile. */
    @Test
    public void thePictureSelectorKeepsItsCallerAcrossARotation() {
        AppRun.server();
        Accounts.loggedInUser();
        Pictures.gallery();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.settings_avatar_rl).performClick();
        choose(0);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(profile).getNextStartedActivity();
        // recreate() destroys and rebuilds the selector as a rotation would, and the rebuilt one
        // still has to deliver the picture.
        Pictures.choose(Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().recreate().get());
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("头像保存成功"), 10000));
    }

    /** Taps an option of the shown avatar menu (更换头像 / 查看大图). */
    private static void choose(int option) {
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A real row view from the adapter is passed with the option's index as both position and
        // id, as a tap on that row would report them.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }
}
