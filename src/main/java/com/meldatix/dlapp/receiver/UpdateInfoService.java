/*
 * Downloads an APK through the system DownloadManager and, when that download finishes, opens the
 * package installer on it. The type given to the constructor picks the notification title and the
 * target file name. downLoadFile enqueues the request, then registers a one-shot receiver on the
 * application context. That receiver matches the completion broadcast by download id.
 */
package com.meldatix.dlapp.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * 通过系统 DownloadManager 下载 APK，下载完成后打开安装界面。type：0 本应用更新，1 商家版应用
 */
public class UpdateInfoService {
    private final Context mContext;
    private final int mType;

    public UpdateInfoService(Context context, int type) {
        // The application context is used so the receiver registered later does not depend on an
        // Activity that may be destroyed meanwhile.
        mContext = context.getApplicationContext();
        mType = type;
    }

    public void downLoadFile(String url) {
        final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(mType == 0 ? "版本更新" : "商家版下载")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, mType == 0 ? "update.apk" : "merchant.apk");
        final long downloadId = manager.enqueue(request);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // DOWNLOAD_COMPLETE is broadcast for every download, so other ids are ignored and
                // the receiver stays registered for this one.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering before doing anything else makes the receiver handle at most one
                // completion.
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // The download manager gives no URI for a failed download, so in that case no
                // installer is launched.
                if (apk != null) {
                    // NEW_TASK is required when starting an Activity from a non-Activity context.
                    // The read grant lets the installer open the downloaded file's URI.
                    context.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
