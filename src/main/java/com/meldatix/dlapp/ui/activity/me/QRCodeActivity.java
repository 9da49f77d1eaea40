/*
 * Shows the signed-in user's QR card: name, avatar, vipPoint, fan count, and a QR code that
 * encodes a share link built from the user's mobile number with an image in its center. initView
 * reads the cached user record and either starts the avatar download or falls back to a default
 * image. It then posts the encoding to the main thread's queue, and an AsyncTask encodes the code
 * off the UI thread and stores the result in mBitmap. Tapping the code opens a two-item list. The
 * first item saves mBitmap to external storage once the storage permission is granted, and any
 * other item opens the scanner.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.main.ScanActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.user.UserFansCount;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ViewColor;
import com.meldatix.dlapp.widget.CircleImageView;
import com.google.gson.Gson;
import com.quavelor.library.permissions.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 显示二维码的view
 */
public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.qrcode_avatar)
    CircleImageView qrcodeAvatar;
    @BindView(R.id.qrcode_username)
    TextView qrcodeUsername;
    @BindView(R.id.qrcode_txt)
    TextView qrcodeTxt;
    @BindView(R.id.qrcode_following)
    TextView qrcodeFollowing;
    @BindView(R.id.qrcode_followers)
    TextView qrcodeFollowers;
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;
    @BindView(R.id.qrcode_ll)
    LinearLayout qrcodeLl;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;
    private UserEntity userEntity;
    private String mobile;
    private ApiService restclient;
    private Bitmap myBitmap;
    private Handler handler;
    private Runnable runnableUi;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView() {
        // Pads the header's top by the status bar height so its content starts below the bar.
        int height= ViewColor.getStatusBarHeight(this);
        headCommonLl.setPadding(0,height,0,0);
        commonHeadTitle.setText(getResources().getString(R.string.me_qrcode));
        // The fan count request runs even without a cached user, and its result fills
        // qrcodeFollowers when it arrives.
        getFans();
        // Without the cached record, no name, avatar or QR code is shown and the login screen is
        // opened instead.
        if (getAcache("userinfor") != null) {
            userEntity= new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            mobile=userEntity.data.userInfo.mobile;
            qrcodeUsername.setText(userEntity.data.userInfo.nickName);
            if (userEntity.data.userInfo.avatar != null
                    && userEntity.data.userInfo.avatar.length() > 0) {
            Util.ImagemyLoad(context, qrcodeAvatar, userEntity.data.userInfo.avatar);
            // Glide's get() blocks until the image is loaded, so the 500 by 500 center-cropped
            // bitmap is fetched on a plain worker thread; on failure, myBitmap is left unchanged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RequestOptions requestOptions=new RequestOptions();
                        requestOptions.centerCrop();
                        myBitmap = Glide.with(context).asBitmap().load(userEntity.data.userInfo.avatar).apply(requestOptions).into(500,500).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // With no avatar URL, the QR code's center image comes from the bundled default.
            myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_default);
            }
            handler = new Handler();
            runnableUi = new Runnable() {
                @Override
                public void run() {
                    createQRCodeBitmap(mobile);
                }
            };
            // Posting defers the encoding to a later pass of the main thread's message loop
            // instead of running it inside initView.
            handler.post(runnableUi);
            // Concatenating with an empty string turns vipPoint into text for setText.
            qrcodeFollowing.setText(userEntity.data.userInfo.vipPoint + "");
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Encoding runs in doInBackground and the result is applied in onPostExecute on the UI thread.
     * A null result leaves mBitmap untouched and shows a failure toast, so save later sees null if
     * no code was ever made.
     */
    private void createQRCodeBitmap(String mobile) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The image is 150 dp square, converted to pixels for this device, drawn black on
                // white, with myBitmap passed as the center image.
                return QRCodeEncoder.syncEncodeQRCode(ApiUrlManager.getShareUrl(mobile), BGAQRCodeUtil.dp2px(QRCodeActivity.this, 150), Color.BLACK, Color.WHITE, myBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    mBitmap = bitmap;
                    qrcodeImg.setImageBitmap(bitmap);
                } else {
                    showToast("二维码生成失败");
                }
            }
        }.execute();
    }

    /**
     * Last successfully encoded QR image; it is written only in onPostExecute and read when
     * saving.
     */
    private Bitmap mBitmap;

    @OnClick(R.id.qrcode_img)
    public void save() {
        showDialog();
    }

    private void showDialog() {
        new MaterialDialog.Builder(this)
                .items(R.array.qrcode_choice)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Item 0 of qrcode_choice saves the image; every other index opens
                        // ScanActivity.
                        if (which == 0) {
                            // Writing to external storage needs the permission first, so the save
                            // happens only in onSuccess.
                            PermissionUtils.requestExternalStorage(getRxPermissions(), new PermissionUtils.RequestPermission() {
                                @Override
                                public void onSuccess() {
                                    // No code has been made yet, or making it failed.
                                    if (mBitmap == null) {
                                        showToast("二维码生成失败");
                                        return;
                                    }
                                    saveImageToGallery(context, mBitmap);
                                    // Reads filePath only after saveImageToGallery has set it for
                                    // this file.
                                    showToast("图片保存到" + filePath);
                                }

                                @Override
                                public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
                                    showToast("图片保存失败，无读写权限。");
                                }
                            });
                        } else {
                            startActivity(ScanActivity.class);
                        }
                    }
                })
                .show();
    }

    private String filePath;

    /**
     * Writes bmp as a quality-100 JPEG into a "com.meldatix.dlapp" folder on external storage. The
     * file name is the current time in milliseconds plus ".jpg".
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "com.meldatix.dlapp");
        // mkdir creates only this last directory level, so the external storage root must already
        // exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp as the name, e.g. 1500000000000.jpg, gives saves made in
        // different milliseconds different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; failures while opening or writing are
            // printed and the method carries on.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage copies the file into the MediaStore images collection with fileName as
            // its title; a missing file is printed, not thrown.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知系统扫描该图片
        filePath = "file://" + Environment.getExternalStorageDirectory() + "/com.meldatix.dlapp/" + fileName;
        // The scan broadcast asks the media scanner to index the file at filePath so gallery apps
        // can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(filePath)));
    }
    private void getFans(){
        // Only a successful response updates the view; failure and completion are ignored.
        RestClients.getClient().getFansCount()
                .enqueue(new ApiResultCallback<UserFansCount>() {
                    @Override
                    public void onSuccess(UserFansCount data) {
                        qrcodeFollowers.setText(String.valueOf(data.getDfans()));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
