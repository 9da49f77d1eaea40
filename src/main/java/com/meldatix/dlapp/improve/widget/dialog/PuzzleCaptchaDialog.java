/*
 * Slide-puzzle captcha dialog whose success is confirmed by the server before the caller is told.
 * Each show() requests a captcha code, and solving the puzzle sends the MD5 hash of the decrypted
 * code to captchaValidate. The puzzle can be solved before the code arrives, so mValidatePending
 * records a validation that is waiting, and the code callback runs it once the code is stored. A
 * passed server check calls the CaptchaInteractor and dismisses. A failed code fetch or reaching
 * the puzzle's failure limit also dismisses.
 */
package com.meldatix.dlapp.improve.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.interactor.CaptchaInteractor;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.captcha.Captcha;
import com.quavelor.library.captcha.PositionInfo;
import com.quavelor.library.utils.EncryptUtils;
import com.quavelor.library.utils.MD5Utils;
import com.quavelor.library.widget.dialog.CommonDialog;

public class PuzzleCaptchaDialog extends CommonDialog {
    private ImageView mIvClose;
    private Captcha mCaptcha;

    private ApiService mApiService;

    private CaptchaInteractor mListener;

    /**
     * Holds the decrypted captcha code from the latest fetch; it is null until a fetch succeeds,
     * and validateCaptchaCode treats null as not ready.
     */
    private String mCapthaCode;

    /**
     * Set when the puzzle was solved before a code arrived; cleared when that deferred validation
     * runs or when the fetch fails.
     */
    private boolean mValidatePending;

    private String[] imgUrls = new String[]{
            "http://static.captcha-images.example/upload/20181026/37d4464b9e734b1f86ac4c080ec22b44.png",
            "http://static.captcha-images.example/upload/20181026/9c3a032efb854e90a0d4a97319f9b91d.png",
            "http://static.captcha-images.example/upload/20181026/9a20e8390ae543b080264a0c428b712c.png",
            "http://static.captcha-images.example/upload/20181026/527cce7fc098491f97f2e4e7a18fe049.png",
            "http://static.captcha-images.example/upload/20181026/3d253c908eec43e8bec4052344734064.png",
            "http://static.captcha-images.example/upload/20181026/fead322837ef4486beab049536e3852e.png",
            "http://static.captcha-images.example/upload/20181026/379130c60fd84f77b69be33d365e63f7.png",
            "http://static.captcha-images.example/upload/20181026/cdf3c3e4e98b49fca106080a003b81d0.png"
    };

    public PuzzleCaptchaDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_puzzle_captcha, null);
        mIvClose = view.findViewById(R.id.iv_close);
        mCaptcha = view.findViewById(R.id.captcha);
        super.setContent(view, 0);
        showOrHideButton(false);

        mIvClose.setOnClickListener(v -> dismiss());

        // The puzzle image is picked once per dialog instance, at construction, not again on each
        // show.
        mCaptcha.setBitmap(getRandomUrl());
        mCaptcha.showRefresh(true);
        mCaptcha.setCaptchaListener(new Captcha.CaptchaListener() {
            // A correct solve only starts server validation; the caller is notified later, after
            // captchaValidate succeeds.
            @Override
            public String onAccess(long time, @NonNull PositionInfo positionInfo) {
                mCaptcha.showRefresh(false);
                validateCaptchaCode();
                return "验证通过";
            }

            @Override
            public String onFailed(int failCount) {
                return "";
            }

            @Override
            public String onMaxFailed() {
                // Reaching the puzzle's failure limit closes the dialog without notifying the
                // listener.
                dismiss();
                return "";
            }
        });
    }

    private String getRandomUrl() {
        // Math.random() is in [0, 1), so the index runs from 0 to length - 1; for example 0.99 * 8
        // = 7.92 truncates to 7, the last of the eight images.
        int i = (int) (Math.random() * imgUrls.length);
        return imgUrls[i];
    }

    @Override
    public void show() {
        // The code request starts after the dialog is visible, so each show fetches a new code
        // that overwrites mCapthaCode when it arrives.
        super.show();
        requestCapthaCode();
    }

    private void requestCapthaCode() {
        getApiService().getCaptchaCode().enqueue(new ApiResultCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // The server sends the code encrypted; it is stored decrypted and is hashed with
                // MD5 only when sent back for validation.
                mCapthaCode = EncryptUtils.decrypt(data, "charset=UTF-8");
                // Runs the validation the user triggered while the code was still loading; the
                // flag is cleared first so it runs once.
                if (mValidatePending) {
                    mValidatePending = false;
                    validateCaptchaCode();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A failed fetch drops any waiting validation and closes the dialog, since there
                // is no code to check against.
                mValidatePending = false;
                SimplexToast.show(mContext, e.getMessage());
                dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void validateCaptchaCode() {
        // With no code yet, the request is deferred instead of sent, and the fetch callback
        // resumes it.
        if (mCapthaCode == null) {
            mValidatePending = true;
            return;
        }
        getApiService().captchaValidate(MD5Utils.MD5Encode(mCapthaCode)).enqueue(new ApiResultCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (mListener != null)
                    mListener.onCaptchaSuccess();
                dismiss();
            }

            @Override
            public void onFailure(ApiException e) {
                // A rejected validation only shows the server's message; the dialog stays open.
                SimplexToast.show(mContext, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Lazily caches the token-carrying client from RestClients; synchronized so that concurrent
     * first calls store one reference.
     */
    public synchronized ApiService getApiService() {
        if (mApiService == null) {
            mApiService = RestClients.getClient();
        }
        return mApiService;
    }

    /**
     * The listener may be left null; the success path checks it before calling it.
     */
    public void setCaptchaInteractor(CaptchaInteractor captchaInteractor){
        mListener = captchaInteractor;
    }
}
