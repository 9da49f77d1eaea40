/*
 * Uploads files to Qiniu-style storage behind the app's own API host. One lazily created instance
 * holds an UploadManager whose single zone host comes from ApiUrlManager.baseApiUrl(). Each upload
 * first fetches a fresh token through RestClients and then puts the file. Token failures and
 * upload failures both reach the FileUploadCallback as onFailure followed by onComplete.
 */
package com.meldatix.dlapp.utils.upload;

import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.RestClients;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

/**
 * 七牛上传：先向后台取上传凭证，再以表单上传到 ApiUrlManager.baseApiUrl() + "upload"；
 * 上传后的文件地址为 baseApiUrl() + "files/" + key
 */
public class FileUploadManager {

    private static FileUploadManager sInstance;
    private final UploadManager mUploadManager;

    private FileUploadManager() {
        // 上传日志不发往七牛
        Config.isRecord = false;
        Config.isUpload = false;
        String base = ApiUrlManager.baseApiUrl();
        // Drops the scheme and appends "upload", so a base ending in /api/ becomes the bare host
        // followed by /api/upload.
        String host = base.substring(base.indexOf("://") + 3) + "upload";
        // The base address's scheme chooses HTTPS or HTTP, and a threshold of Integer.MAX_VALUE
        // keeps every file below the chunked-upload size, so each file goes up as a single form
        // upload.
        mUploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps(base.startsWith("https"))
                .putThreshhold(Integer.MAX_VALUE)
                .build());
    }

    public static synchronized FileUploadManager getInstance() {
        // Synchronization makes sure that concurrent first calls create only one instance.
        if (sInstance == null) {
            sInstance = new FileUploadManager();
        }
        return sInstance;
    }

    public void upload(String filePath, FileUploadCallback callback) {
        upload(new File(filePath), callback);
    }

    /**
     * key 形如 upload/image/&lt;uuid&gt;.jpg
     */
    public void upload(File file, FileUploadCallback callback) {
        String name = file.getName();
        // Without a dot, lastIndexOf gives -1 and the whole lower-cased name becomes the
        // extension, so "photo" gives "<uuid>.photo".
        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        // Removing the hyphens leaves 32 hex characters, and each call makes a new random key.
        upload(file, "upload/image/" + UUID.randomUUID().toString().replace("-", "") + "." + extension, callback);
    }

    public void upload(final File file, final String key, final FileUploadCallback callback) {
        // A token is requested for every upload and never cached; callback is used without a null
        // check, so one must be supplied.
        RestClients.getClient().getUploadToken().enqueue(new ApiResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // Passing null uses the default upload options; the key handed to complete, not
                // the outer one, builds the success URL.
                mUploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            callback.onSuccess(key, info, response, ApiUrlManager.baseApiUrl() + "files/" + key);
                        } else {
                            callback.onFailure(key, info, response);
                        }
                        callback.onComplete();
                    }
                }, null);
            }

            @Override
            public void onFailure(ApiException e) {
                // Token failures are reported as an invalid-token ResponseInfo with a null JSON
                // response, so onFailure handles both kinds of failure alike.
                callback.onFailure(key, ResponseInfo.invalidToken(e.getMessage()), null);
                callback.onComplete();
            }

            // Left empty because both branches above already call the caller's onComplete.
            @Override
            public void onComplete() {
            }
        });
    }
}
