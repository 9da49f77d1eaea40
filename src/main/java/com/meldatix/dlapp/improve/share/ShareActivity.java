/*
 * Builds an invite-sharing screen: a grid of four share targets and, once a phone number is found,
 * a web link object that carries that number in its URL and a masked copy in its description.
 * initWidget fills the grid first. It then looks up the number in stored preferences or the user
 * info, and only after that builds mUMWeb and the mSnsPlatforms list that grid clicks index into.
 * Tapping a cell hands the link to ShareAction for the matching platform, and mUMShareListener
 * reports the outcome.
 */
package com.meldatix.dlapp.improve.share;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.improve.base.activities.BaseToolBarActivity;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.widget.NoScrollGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseToolBarActivity {

    @BindView(R.id.shareGridView)
    NoScrollGridView mShareGridView;
    @BindView(R.id.shareContent)
    TextView mShareContent;
    /**
     * Share targets indexed by grid position; this list stays empty when initWidget finishes early
     * because no phone number was found.
     */
    public ArrayList<SnsPlatform> mSnsPlatforms = new ArrayList<>();

    public static void show(@NonNull Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    private UMWeb mUMWeb;

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setToolBarTitle("分享有礼");
        setToolBarColor(R.color.black);

        // The grid and its click handler are set up before the number check, so they also exist on
        // the path that calls finish().
        initSharePlatform();

        // The stored mobile takes priority; the user info is only read when the stored value is
        // empty.
        String shareMobile = SharedPreferenceUtil.getMobile();
        if (StringUtils.isEmpty(shareMobile)) {
            UserInfo userInfo = getUserInfo();
            if (userInfo != null) {
                shareMobile = userInfo.getMobile();
            }
        }
        if (!TextUtils.isEmpty(shareMobile)) {
            // The share URL and the description both come from the same number; the description
            // shows it only after hideMobile has masked it.
            mUMWeb = new UMWeb(ApiUrlManager.getShareUrl(shareMobile));
            mUMWeb.setTitle("欢迎加入量多多");
            mUMWeb.setDescription(StringUtils.hideMobile(shareMobile) + "邀请您加入");

            mUMWeb.setThumb(new UMImage(mContext, R.mipmap.app_img));
            initPlatforms();
        } else {
            showToast("网络异常，请稍后再试");
            finish();
        }
    }

    /**
     * Success and cancel both close the screen; an error only shows the message and leaves the
     * screen open so another cell can be tapped.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("取消了");
            finish();
        }
    };

    private void initSharePlatform() {
        // Cell order here must match the order in initPlatforms, because the click handler maps a
        // cell position straight to mSnsPlatforms at the same index; position 2 is the third entry
        // in both lists.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(platform(R.mipmap.ic_share_wechat_circle, "微信朋友圈"));
        list.add(platform(R.mipmap.ic_share_wechat, "微信"));
        list.add(platform(R.mipmap.ic_share_qq, "QQ"));
        list.add(platform(R.mipmap.ic_share_alipay, "支付宝"));
        final SimpleAdapter adapter = new SimpleAdapter(
                mContext,
                list, /* data */
                R.layout.item_list_share, /* resource */
                new String[]{"textItem", "text"}, /* from */
                new int[]{R.id.iv_share_icon, R.id.tv_share_title} /* to */
        );
        mShareGridView.setAdapter(adapter);
        mShareGridView.setOnItemClickListener((parent, view, position, id) ->
                new ShareAction(this)
                        .withText("量多多")
                        .withMedia(mUMWeb) // 各个平台分别实现shareText，shareImage，shareWeb
                        .setPlatform(mSnsPlatforms.get(position).mPlatform)
                        .setCallback(mUMShareListener)
                        .share());
    }

    /** One grid cell: the platform's icon and its name under it. */
    private static Map<String, Object> platform(int icon, String name) {
        Map<String, Object> item = new HashMap<>();
        item.put("textItem", icon);
        item.put("text", name);
        return item;
    }

    /**
     * Clearing first means a repeated call cannot add duplicate entries and shift the positions
     * the grid relies on.
     */
    private void initPlatforms() {
        mSnsPlatforms.clear();
        mSnsPlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        mSnsPlatforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        mSnsPlatforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
        mSnsPlatforms.add(SHARE_MEDIA.ALIPAY.toSnsPlatform());
    }
}
