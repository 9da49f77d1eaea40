/*
 * Upload callback: FileUploadManager calls onSuccess or onFailure and then onComplete, which does
 * nothing unless a subclass overrides it.
 */
package com.meldatix.dlapp.utils.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 文件上传回调：成功时给出文件地址 url；onComplete 在成功或失败之后调用
 */
public abstract class FileUploadCallback {

    public abstract void onSuccess(String key, ResponseInfo info, JSONObject response, String url);

    public abstract void onFailure(String key, ResponseInfo info, JSONObject response);

    public void onComplete() {
    }
}
