/*
 * Covers what the home link 商家入驻 does for a merchant that the test server has approved, depending
 * on the merchant app on the phone. Each test gets the home screen from LocalMerchTest.home, files
 * a supplier application over the API as that user and approves it in the server's store before
 * tapping the link. Without the app, the download must come from the address the backend reports.
 * With an app signed by another key, the launch intent must carry the mobile but no password.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadMerchantAppTest {

    /** An approved merchant without the merchant app installed: 商家入驻 offers it, 确定 downloads it from the backend's address. */
    @Test
    public void approvedMerchantDownloadsTheMerchantAppFromTheBackendsAddress() throws Exception {
        Activity main = LocalMerchTest.home();
        String mobile = SharedPreferenceUtil.getMobile();
        Accounts.call("POST", "api/v1/merchant/supplier/apply", SharedPreferenceUtil.getAccessToken(),
                "name", "星河食品", "contactName", "王五", "mobile", mobile, "content", "坚果", "categoryIds", "10");
        AppRun.server().store().reviewMerchant(mobile, true, 1, "");
        // With checkActivities on, starting an intent that no registered activity handles throws,
        // so launching the merchant app fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no merchant app on this phone
        // No screen is started; the toast reports the approval, and a dialog with version_positive
        // offers the download.
        assertNull(LocalMerchTest.entry(main, R.id.common_shopping));
        assertEquals("商家已通过", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.version_positive) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.version_positive).performClick();

        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = null;
        // Request ids are not known in advance, so ids are probed from 0 until the queued request
        // is found; the count of 1 checked above ensures the loop ends.
        for (long id = 0; request == null; id++) request = shadowOf(dm).getRequest(id);
        String url = shadowOf(request).getUri().toString();
        // The download address must equal the data field of the backend's JSON answer, read here
        // directly from the same endpoint.
        try (java.io.Reader answer = new java.io.InputStreamReader(new URL(ApiUrlManager.getMallDownloadUrl()).openStream(), "UTF-8")) {
            assertEquals(new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("data").getAsString(), url);
        }
        // Fetches the file itself: it must be served as an APK and open as a zip with at least one
        // entry.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(c.getContentType().startsWith("application/vnd.android.package-archive"));
        try (InputStream in = c.getInputStream()) {
            assertNotNull(new ZipInputStream(in).getNextEntry());
        }
    }

    /** An approved merchant whose installed merchant app is signed with another key: 商家入驻 opens it with the mobile, not the password. */
    @Test
    public void aMerchantAppSignedWithAnotherKeyIsNotHandedThePassword() {
        Activity main = LocalMerchTest.home();
        String mobile = SharedPreferenceUtil.getMobile();
        // The password is saved first, so its absence from the intent below shows it was withheld
        // rather than never known.
        SharedPreferenceUtil.savePassWord(Accounts.password(mobile));
        Accounts.call("POST", "api/v1/merchant/supplier/apply", SharedPreferenceUtil.getAccessToken(),
                "name", "星河食品", "contactName", "王五", "mobile", mobile, "content", "坚果", "categoryIds", "10");
        AppRun.server().store().reviewMerchant(mobile, true, 1, "");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.zjcx.lddmall";
        // Installs a package under the merchant app's name whose signature differs from the key
        // this app expects.
        other.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        Intent app = LocalMerchTest.entry(main, R.id.common_shopping);
        assertEquals("com.zjcx.lddmall", app.getComponent().getPackageName());
        assertEquals(mobile, app.getStringExtra("mobile"));
        assertNull(app.getStringExtra("password"));
    }
}
