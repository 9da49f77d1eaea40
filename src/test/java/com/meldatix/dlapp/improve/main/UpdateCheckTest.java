/*
 * Checks the app's update prompt by starting the main screen from the splash twice. The first
 * start happens while the backend's release matches the app, so no version dialog may appear. The
 * second follows a newer release, so the dialog must show its message. Confirming must queue
 * exactly one DownloadManager request, whose URL is then fetched to prove the backend serves an
 * APK-typed zip. The finally block calls releaseApp for the same version with a null message
 * whether or not the checks passed.
 */
package com.meldatix.dlapp.improve.main;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Each call builds a fresh splash and returns the main screen it leads to, so the update check
     * runs again on each start.
     */
    private static MainActivity start() {
        // the update URL is built from this setting at each check; a test in another sandbox may have pointed it at its own backend
        System.setProperty("ldd.api.url", AppRun.server().baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        return AppRun.next(splash);
    }

    /**
     * Among all dialogs shown so far, picks one still showing that holds the version message view;
     * null if there is none.
     */
    private static Dialog versionDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.version_message) != null) return d;
        return null;
    }

    /** The backend's release equals the app's 1.3.14: no dialog. A newer 1.3.15: its message, and 确定 downloads its package from the backend. */
    @Test
    public void newerReleaseShowsItsMessageAndConfirmDownloadsIt() throws Exception {
        start();
        // waitFor returning false after 1500 ms means no version dialog ever appeared for the
        // matching release.
        assertFalse(AppRun.waitFor(() -> versionDialog() != null, 1500));

        AppRun.server().store().releaseApp("1.3.15", "修复了若干问题");
        try {
            start();
            assertTrue(AppRun.waitFor(() -> versionDialog() != null, 5000));
            Dialog dialog = versionDialog();
            assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.version_message)).getText().toString());
            dialog.findViewById(R.id.version_positive).performClick();
            // Confirming must both close the dialog and start the download.
            assertFalse(dialog.isShowing());

            DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(dm).getRequestCount());
            DownloadManager.Request request = null;
            // Request ids are not known in advance, so ids are tried from 0 upward. The count
            // check above guarantees one request exists, so the loop ends.
            for (long id = 0; request == null; id++) request = shadowOf(dm).getRequest(id);
            String url = shadowOf(request).getUri().toString();
            assertEquals(AppRun.server().baseUrl() + "files/apk/app-1.3.15.apk", url);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // The content type may carry parameters, so only its prefix is compared.
            assertTrue(c.getContentType().startsWith("application/vnd.android.package-archive"));
            try (InputStream in = c.getInputStream()) {
                // An APK is a zip archive, so a readable first entry shows the backend served
                // package bytes and not an error page.
                assertNotNull(new ZipInputStream(in).getNextEntry());
            }
        } finally {
            AppRun.server().store().releaseApp("1.3.15", null);
        }
    }
}
