/*
 * Builds a bottom sheet that shares a web link through Umeng to one of four platforms. Creating it
 * runs init(), which caches the share type, builds the link, inflates the layout, shows the dialog
 * and fills a four-column grid. Tapping a platform starts a ShareAction with shareListener and
 * closes the sheet. When shareType is 1, a successful share goes on to openRed(), which asks the
 * server to open the ad red packet and starts OpenRedListActivity on success.
 */
package com.meldatix.dlapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.adapter.ShareAdapter;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.entity.OpenAdRedEntity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.advertising.OpenRedListActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.DividerGridItemDecoration;
import com.meldatix.dlapp.widget.SimplexToast;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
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

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/*************************************
 * <p>
 * 分享动态  dialog
 * <p/>
 *************************************/
public class ShareDialog extends Dialog {
    // 所有的平台
    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    private UserEntity userEntity;
    private ACache aCache;
    private XRecyclerView share_xrclview;
    private ApiService restclient;
    private int i = 0;
    /**
     * Selects what is shared: 1 builds the ad red packet link, 0 builds the app invite link, and
     * any other value builds the goods link.
     */
    private int shareType = 0;
    private Map<String, String> map = new HashMap<>();
    /**
     * The meaning of these depends on shareType: for goods, adRedId is passed as the goods id,
     * latitude is the thumbnail image argument and longitude is text added to the description; for
     * ad packets, all three go into the openRed() request.
     */
    private String adRedId, latitude, longitude;
    private ProgressDialog dialog;
    private UMWeb web;
    private Context context;
    private Activity activity;
    private SHARE_MEDIA share_media;
    /**
     * Its callbacks arrive after the sheet has already been dismissed, so they report through
     * toasts and openRed() rather than through the dialog's views.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only an ad red packet share opens the packet; other share types just show a success
            // toast.
            if (shareType == 1) {
                openRed();
            } else {
                showToast("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("取消了");
        }
    };

    /**
     * Only applies the theme; context, activity and the share fields stay unset and init() is not
     * run.
     */
    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Construction has a visible effect: init() calls show(), so the caller receives a dialog that
     * is already on screen.
     */
    public ShareDialog(@NonNull Context context, Activity activity, int shareType, String adRedId, String latitude, String longitude) {
        this(context, R.style.BottomDialog);
        this.context = context;
        this.activity = activity;
        this.shareType = shareType;
        this.adRedId = adRedId;
        this.latitude = latitude;
        this.longitude = longitude;
        aCache = ACache.get(context);
        init(context);
    }

    /**
     * Returns a dialog that is already shown and needs no further show() call.
     */
    public static ShareDialog showDialog(Context mContext, Activity activity, int shareType, String adRedId, String latitude, String longitude) {
        return new ShareDialog(mContext, activity, shareType, adRedId, latitude, longitude);
    }

    /***
     * 微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans every installed package in turn and returns true on the first exact name match; a
        // null list gives false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same linear scan as isWeixinAvilible, matched against a different package name.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    private void init(final Context context) {
        initPlatforms();
        aCache = ACache.get(context);
        // Stores the type in the cache as a string, for example shareType 2 becomes "2".
        aCache.put("shareType", shareType + "");
        String shareMobile = SharedPreferenceUtil.getMobile();
        // When the preferences hold no mobile number, it falls back to the cached user JSON; if
        // that is also absent, shareMobile keeps its empty value and goes into the URL and the
        // description unchanged.
        if (StringUtils.isEmpty(shareMobile)) {
            userEntity = new Gson().fromJson(aCache.getAsString("userinfor"), UserEntity.class);
            if (userEntity != null) {
                shareMobile = userEntity.data.userInfo.mobile;
            }
        }
        if (shareType == 1) {
            web = new UMWeb(ApiUrlManager.getAdRedUrl(adRedId, true));
            web.setTitle("量多多广告红包");//标题
            web.setThumb(new UMImage(context, R.mipmap.app_img));  //缩略图
        } else if (shareType == 0) {//分享App
            web = new UMWeb(ApiUrlManager.getShareUrl(shareMobile));
            web.setTitle("欢迎加入量多多");//标题
            web.setThumb(new UMImage(context, R.mipmap.app_img));  //缩略图
        } else {//分享商品
            web = new UMWeb(ApiUrlManager.getShareGoodsUrl(adRedId, shareMobile));
            web.setTitle("量多多商品");//标题
            web.setThumb(new UMImage(context, latitude));  //缩略图
        }
        // Goods shares add longitude to the invite text after the masked mobile; the other types
        // use the plain invite wording.
        if (shareType == 2) {
            web.setDescription(StringUtils.hideMobile(shareMobile) + "邀请您体验" + longitude);//描述
        } else {
            web.setDescription(StringUtils.hideMobile(shareMobile) + "邀请您加入");//描述
        }
        dialog = new ProgressDialog(context);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_invite, null);// 这里自定义对话框布局文件
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The width is forced to the full screen width in pixels, so the sheet spans edge to edge
        // at the bottom.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;// 设置对话框的宽为屏幕宽
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        setCanceledOnTouchOutside(true); // 可取消
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The dialog is shown before the grid is configured; the views are still found through
        // contentView, so they exist either way.
        show();
        share_xrclview = (XRecyclerView) contentView.findViewById(R.id.share_xrclview);
        ShareAdapter adapter = new ShareAdapter(context, platforms);
        // Four columns fit the four platforms from initPlatforms() into one row, and the divider
        // decoration is given the same count.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        share_xrclview.setLayoutManager(linearLayoutManager);
        share_xrclview.setHasFixedSize(true);
        share_xrclview.setPullRefreshEnabled(false);
        share_xrclview.addItemDecoration(new DividerGridItemDecoration(context, 4, R.drawable.divider));
        share_xrclview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes platforms in the order WEIXIN, WEIXIN_CIRCLE, ALIPAY, QQ, and
                // the sheet is dismissed as soon as the share is started.
                new ShareAction(activity).withText("量多多")
                        .withMedia(web)
                        .setPlatform(platforms.get(position).mPlatform)
                        .setCallback(shareListener)
                        .share();
                dismiss();
            }
        });
        ImageView btnCancel = (ImageView) contentView.findViewById(R.id.dialog_invite_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }

    private void initPlatforms() {
        // Clearing first keeps the list at exactly four entries, even if this runs again.
        platforms.clear();
        platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        platforms.add(SHARE_MEDIA.ALIPAY.toSnsPlatform());
        platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
    }

    public void showToast(String msg) {
        SimplexToast.show(context, msg);
    }

    //打开广告红包
    private void openRed() {
        // The map is a field, so a later call overwrites these same four keys instead of adding
        // new ones.
        map.put("adRedId", adRedId);
        map.put("latitude", latitude);
        map.put("haveToShare", "1");//是否需要分享成功才能抢
        map.put("longitude", longitude);
        restclient = RestClients.getClient();
        Call<OpenAdRedEntity> call = restclient.getOpenAdRed(map);
        call.enqueue(new Callback<OpenAdRedEntity>() {
            @Override
            public void onResponse(Response<OpenAdRedEntity> response) {
                if (response.isSuccess()) {
                    OpenAdRedEntity openAdRedEntity = response.body();
                    // Code 0 opens the result screen; other codes show a mapped message. HTTP
                    // errors and network failures show a failure message.
                    if (openAdRedEntity.code == 0) {
                        // The returned packet id and amount are passed on as strings, with the
                        // amount formatted by toDecimalString2.
                        ActivityUtils.startActivity(new Intent(context, OpenRedListActivity.class)
                                .putExtra("adRedId", "" + openAdRedEntity.data.adRedId)
                                .putExtra("receiveAmount", StringUtils.toDecimalString2(openAdRedEntity.data.receiveAmount)));
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(openAdRedEntity.code, openAdRedEntity.message));
                    }
                } else {
                    // For an HTTP error, the status message from the response is appended to the
                    // failure text.
                    showToast("失败" + response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("失败" + t.getMessage());
            }
        });
    }

}
