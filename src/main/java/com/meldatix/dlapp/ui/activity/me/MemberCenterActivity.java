/*
 * Shows the member-center screen from user data cached under the "userinfor" key. The cached JSON
 * is parsed with Gson into a UserEntity, and its single vipPoint value fills the consecutive-days
 * text, the level suffix after the nickname, and a progress bar capped at 30. When nothing is
 * cached under that key, the login screen is started instead and no member fields are filled.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.google.gson.Gson;

public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.member_image)
    ImageView memberImage;
    @BindView(R.id.member_center_name)
    TextView tvName;
    @BindView(R.id.member_center_validity)
    TextView tvValidity;
    @BindView(R.id.member_center_consumption_days)
    TextView tvDays;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.member_center_ll)
    LinearLayout memberCenterLl;
    @BindView(R.id.member_center_ll2)
    LinearLayout memberCenterLl2;
    @BindView(R.id.pb_progress_bar)
    ProgressBar pbProgressBar;
    @BindView(R.id.progress_min)
    TextView progressMin;
    @BindView(R.id.progress_max)
    TextView progressMax;
    @BindView(R.id.member_ll)
    LinearLayout memberLl;

    /**
     * Parsed cache contents; stays null when the "userinfor" entry is absent.
     */
    private UserEntity userEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        // The max is set before setProgress so that a vipPoint of 12 shows as 12 of 30;
        // ProgressBar clamps larger values, so any vipPoint above 30 shows a full bar.
        pbProgressBar.setMax(30);
        tvTitle.setText(getResources().getString(R.string.member_center));
        // getAcache is read twice, once for this null check and once below to parse.
        if (getAcache("userinfor") != null) {

            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            // The avatar is loaded only for a non-null, non-empty URL; otherwise the image from
            // the layout stays.
            if (userEntity.data.userInfo.avatar != null && userEntity.data.userInfo.avatar.length() > 0) {
                Util.ImagemyLoad(context, memberImage, userEntity.data.userInfo.avatar);
            }

            tvDays.setText("已连续消费" + userEntity.data.userInfo.vipPoint + "天");
            // The nickname is followed by the level from vipPoint; e.g. nickname "nick" with
            // vipPoint 5 gives "nick LV5".
            tvName.setText(userEntity.data.userInfo.nickName + " LV" + userEntity.data.userInfo.vipPoint);
            pbProgressBar.setProgress(userEntity.data.userInfo.vipPoint);

        } else {
            startActivity(LoginActivity.class);
        }
    }
}
