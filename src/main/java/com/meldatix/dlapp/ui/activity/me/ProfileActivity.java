/*
 * Shows the signed-in user's profile from a cached JSON record and lets the user open related
 * screens or replace the avatar. Each onResume re-parses the cache and refreshes the avatar,
 * nickname, VIP points and masked mobile, so edits made on child screens appear on return.
 * Changing the avatar runs in three asynchronous steps: pick or shoot one square image, upload the
 * file, then send the returned URL to the server. The picture is reloaded and
 * getUserInformation(null) is called only when the server answers code 0. Leaving the screen
 * clears Glide's memory and disk caches.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AvatarEntivity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.improve.media.preview.ImageGalleryActivity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.GlideCatchUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.google.gson.Gson;
import com.quavelor.library.utils.DialogHelper;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Response;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.settings_avatar_rl)
    RelativeLayout settingsAvatarRl;
    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_name_ll)
    LinearLayout infoNameLl;
    @BindView(R.id.info_level)
    TextView infoLevel;
    @BindView(R.id.info_level_ll)
    LinearLayout infoLevelLl;
    @BindView(R.id.info_bind)
    TextView infoBind;
    @BindView(R.id.info_bind_ll)
    LinearLayout infoBindLl;
    @BindView(R.id.info_account_security)
    TextView infoAccountSecurity;
    @BindView(R.id.info_ll)
    LinearLayout infoLl;
    /**
     * Starts true and is cleared in onResume when the cached realName.name is null.
     */
    private boolean isVerfy = true;
    private UserEntity userEntity;
    /**
     * Last avatar URL read from the cache, which the avatar dialog uses. It stays null until a
     * cached record with a non-empty avatar is seen, and after an upload it keeps the old URL
     * until onResume reads the cache again.
     */
    private String mAvatarUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_info;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.info_personal));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is shown if the cache entry is missing. When it exists, the entry is read a
        // second time for parsing.
        if (getAcache("userinfor") != null) {
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            // A null or empty avatar leaves both the image view and mAvatarUrl untouched, so a
            // value from an earlier resume survives.
            if (userEntity.data.userInfo.avatar != null && userEntity.data.userInfo.avatar.length() > 0) {
                mAvatarUrl = userEntity.data.userInfo.avatar;
                Util.ImagemyLoad(context, userAvatar, mAvatarUrl);
            }
            infoName.setText(userEntity.data.userInfo.nickName);
            // Concatenating an empty string turns the points value into a String, whatever its
            // type.
            infoLevel.setText(userEntity.data.userInfo.vipPoint + "");
            if (userEntity.data.userInfo.mobile != null) {
                infoBind.setText(StringUtils.hideMobile(userEntity.data.userInfo.mobile));
            }
            if (userEntity.data.realName.name == null) {
                isVerfy = false;
            }
        }
    }

    /**
     * The binding routes every listed id here. The switch picks the target screen by the clicked
     * view's id, and the avatar row passes the current mAvatarUrl to the option dialog.
     */
    @Override
    @OnClick({R.id.info_name_ll,R.id.info_level_ll,R.id.info_account_security,R.id.info_bind_ll,R.id.settings_avatar_rl,R.id.info_code_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_name_ll:
                startActivity(UsernameUpdateActivity.class);
                break;
            case R.id.info_level_ll:
                startActivity(MemberCenterActivity.class);
                break;
            case R.id.info_bind_ll:
                startActivity(UpdateUserActivity.class);
                break;
            case R.id.info_account_security:
                startActivity(AccountServiceActivity.class);
                break;
            case R.id.info_code_ll:
                startActivity(QRCodeActivity.class);
                break;
            case R.id.settings_avatar_rl:
                showAvatarOperation(mAvatarUrl);
                break;

            default:
                break;
        }
    }

    /**
     * The avatar argument is captured when the dialog opens. Index 0 opens the picker limited to
     * one image, with the camera allowed and a 1:1 crop, and uploads images[0] when it returns.
     * Index 1 previews the full avatar only when a URL exists, and any other index does nothing.
     */
    private void showAvatarOperation(String avatar) {
        DialogHelper.getSelectDialog(context, getString(R.string.action_select),
                getResources().getStringArray(R.array.avatar_option),
                "取消",
                (dialogInterface, which) -> {
                    switch (which) {
                        case 0: {
                            PictureSelectorActivity.show(context, new SelectOptions.Builder()
                                    .setSelectCount(1)
                                    .setHasCam(true)
                                    .withAspectRatio(1, 1)
                                    .setCallback(images -> uploadNewPhoto(images[0]))
                                    .build());
                            break;
                        }
                        case 1: {
                            if (!TextUtils.isEmpty(avatar))
                                ImageGalleryActivity.show(context, avatar);
                            break;
                        }
                    }
                }).show();
    }

    /**
     * 上传图片至七牛
     */
    private void uploadNewPhoto(String filePath) {


        // Upload failures are ignored silently. Only a successful upload, which yields the hosted
        // imageUrl, moves on to saving that URL to the user profile.
        FileUploadManager uploadManager = FileUploadManager.getInstance();
        uploadManager.upload(filePath, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String imageUrl) {
                showToast("上传成功");
                handleUpdateAvatar(imageUrl);
            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {

            }
        });
    }

    /**
     * 更新用户头像至服务器
     */
    private void handleUpdateAvatar(final String imageUrl) {
        // An HTTP success with code 0 reloads the avatar from the new URL, then refreshes user
        // info. An HTTP success with any other code shows the message that ApiResultEnum maps from
        // the code and message. A non-2xx status goes to isLogin with that status code, and a
        // transport failure only shows a toast.
        Call<AvatarEntivity> call = RestClients.getClient().setUserImage(imageUrl);
        call.enqueue(new retrofit.Callback<AvatarEntivity>() {
            @Override
            public void onResponse(Response<AvatarEntivity> response) {
                if (response.isSuccess()) {
                    final AvatarEntivity avatarEntivity = response.body();
                    if (avatarEntivity.code == 0) {
                        showToast("头像保存成功");
                        Util.ImagemyLoad(context, userAvatar, imageUrl);
                        getUserInformation(null);
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(avatarEntivity.code, avatarEntivity.message));
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("头像保存失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing runs after super.onDestroy each time this screen is destroyed, dropping both
        // the memory and the disk image caches.
        GlideCatchUtil.getInstance().clearCacheMemory();//清理本地缓存
        GlideCatchUtil.getInstance().clearCacheDiskSelf();//清理本地缓存
    }
}
