/*
 * Hosts the main tabbed screen and runs several background checks around it. The bottom navigation
 * fragment swaps tab fragments into the main container, and an EventBus subscription lets other
 * code switch tabs. On each resume the activity re-registers a push alias for the logged-in user.
 * 300 ms later it reads the clipboard: a valid mobile number opens registration, a positive goods
 * ID opens a goods dialog, and otherwise a throttled promotion request may show one. At setup it
 * requests storage and location permissions, registers a broadcast receiver (released in
 * onDestroy) and offers an update dialog when the server's version is newer than the installed
 * one.
 */
package com.meldatix.dlapp.improve.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.dialog.GoodsInfoDialog;
import com.meldatix.dlapp.dialog.VersionDialog;
import com.meldatix.dlapp.entity.MessageShopEntity;
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.entity.UpdateEntity;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.base.OnTabReselectListener;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;
import com.meldatix.dlapp.improve.main.clipboard.ClipManager;
import com.meldatix.dlapp.improve.main.nav.NavFragment;
import com.meldatix.dlapp.improve.main.nav.NavigationButton;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.receiver.UpdateInfoService;
import com.meldatix.dlapp.ui.activity.login.RegisterActivity;
import com.meldatix.dlapp.util.Utils;
import com.meldatix.dlapp.utils.ExampleUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.permissions.PermissionUtils;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class MainActivity extends BaseActivity implements NavFragment.OnNavigationReselectListener {
    
    @BindView(R.id.activity_main_ui)
    LinearLayout mMainUi;
    private NavFragment mNavBar;
    /**
     * Compared against SystemClock.uptimeMillis, so wall-clock changes do not affect the
     * double-press window.
     */
    private long mBackPressedTime;//记录按下返回的时间,比较两次差值
    private ClipManager mClipManager;
    /**
     * Assigned in checkAppUpdate before the update request is sent, so it is already set when the
     * update dialog's positive button calls downLoadFile.
     */
    private UpdateInfoService mUpdateInfoService;

    /*----------------jpush--------------------------*/
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * A broadcast is handled by MessageReceiver only if it carries exactly this action string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * The "what" of mHandler messages whose obj is the alias string to register.
     */
    private static final int MSG_SET_ALIAS = 1001;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Driven by onResume, onPause and onDestroy below; each of those checks for null before
        // calling it.
        mClipManager = new ClipManager(mContext, null);
        // MainNavBarEvent reaches onMessageEvent only while this registration lasts; it is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this); //注册EventBus
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置状态栏文字颜色
        setStatusBarDarkMode();
        //请求权限
        requestPermissions();

        FragmentManager fm = getSupportFragmentManager();

        // The layout must hold a NavFragment under fag_nav, or this cast fails; setup then binds
        // the tab fragments to main_container and reports re-taps to onReselect.
        mNavBar = (NavFragment) fm.findFragmentById(R.id.fag_nav);

        // 初始化底部导航也的Fragment
        mNavBar.setup(this, fm, R.id.main_container, this);
        //注册jpush广播监听
        registerMessageReceiver();

    }

    @Override
    protected void initData() {
        super.initData();
        //检查更新
        checkAppUpdate();
    }

    @Override
    public void onReselect(NavigationButton navigationButton) {
        // Re-tapping the current tab is passed on only to fragments that implement
        // OnTabReselectListener; other fragments ignore it.
        Fragment fragment = navigationButton.getFragment();
        if (fragment instanceof OnTabReselectListener) {
            OnTabReselectListener listener = (OnTabReselectListener) fragment;
            listener.onTabReselect();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10 000 ms stores the time and shows the toast; a press at 12 500 ms
        // is 2 500 ms later, under 3 000, so the activity finishes; a press at 13 500 ms would
        // instead start a new window.
        long curTime = SystemClock.uptimeMillis();
        //判断当前时间与按下返回键的时间 相差是少毫秒
        if (curTime - mBackPressedTime < (3 * 1000)) {
            finish();
        } else {
            mBackPressedTime = curTime;//把当前时间给mBackPressedTime
            Toast.makeText(this, "再按一次返回键退出示例商城", Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainNavBarEvent event) {
        // Delivered on the main thread; the null check covers events that arrive before initWidget
        // has found the nav fragment.
        if (event != null && mNavBar != null) {
            mNavBar.select(event.getIndex());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (mClipManager != null) {
            mClipManager.onResume();
        }
        // 注册JPush Alias
        registerJPushAlias();
        // Scheduled on every resume, including returns from other screens, so the clipboard is
        // checked again each time the screen comes back.
        AppOperator.getInstance().runDelayed(this::handleClipBoardContent, 300);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (mClipManager != null) {
            mClipManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (mClipManager != null) {
            mClipManager.onDestroy();
        }
        // Relies on registerMessageReceiver having run in initWidget, which registers exactly one
        // receiver per instance.
        unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this); //取消注册
    }

    /**
     * 检查剪切板中的内容
     */
    public void handleClipBoardContent() {
        // The same clipboard text is searched for two keys; the mobile number is stored only if
        // isMobile accepts it, and the goods ID only if it is above 0.
        if (mClipManager != null) {
            //获取粘贴板中的文字
            String content = mClipManager.getClipText();
            boolean isMobile = false;
            AppOperator operator = AppOperator.getInstance();
            // 从剪切板中获取手机号码并判断合法性
            String mobile = StringUtils.getKeyValueStat(content, "ldd_mobile");
            if (StringUtils.isMobile(mobile)) {
                isMobile = true;
                operator.putString("ldd_mobile", mobile);
            }
            // 从剪切板中获取商品ID
            long goodsId = StringUtils.getKeyValueLongStat(content, "ldd_goods_id");
            if (goodsId > 0) {
                operator.putLong("ldd_goods_id", goodsId);
            }
            // Overwriting the clipboard once a value is used keeps the same text from triggering
            // again on the next resume.
            if (isMobile || goodsId > 0) {
                mClipManager.resetClipText("");
            }
            // A mobile number takes priority: when both keys are present, registration opens and
            // the goods ID remains stored in AppOperator.
            if (isMobile) {
                // 跳转到注册账号的界面
                mClipManager.resetClipText("示例商城");
                startActivity(new Intent(mContext, RegisterActivity.class)
                        .putExtra("type", "1")
                        .putExtra("mobile", mobile));
            } else if (goodsId > 0) {
                // 弹出商品信息对话框
                getShopDedatil(String.valueOf(goodsId), null);
            } else {
                // 弹出广告对话框
                getMessageShop();
            }
        }
    }

    private void getMessageShop() {
        // 30 000 ms means at most one promotion request every 30 seconds.
        if (isCanShowMessageShop(30000)) {
            Call<MessageShopEntity> call = getApiService().getMessageShop();
            call.enqueue(new Callback<MessageShopEntity>() {
                @Override
                public void onResponse(Response<MessageShopEntity> response) {
                    if (response.isSuccess()) {
                        MessageShopEntity entity = response.body();
                        // Code 0 marks success; the promoted goods ID is turned into a string and
                        // the promotion text becomes the dialog message.
                        if (entity.code == 0) {
                            getShopDedatil(entity.data.goodsId + "", entity.data.content);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * 获得广告内容
     *
     * @return 是否可以获取广告内容
     */
    private boolean isCanShowMessageShop(long interval) {
        // The timestamp is stored as soon as this returns true, before any request finishes. A
        // failed request therefore still uses up the interval.
        boolean success = false;
        long nowTime = System.currentTimeMillis();
        AppOperator operator = AppOperator.getInstance();
        long oldTime = operator.getLong("ldd_app_message", 0);
        // With no stored value the default 0 lets the first call pass. Example: stored 100 000,
        // now 125 000 gives 25 000, under 30 000, so false; at 131 000 it returns true and stores
        // 131 000.
        if (nowTime - oldTime >= interval) {
            success = true;
            operator.putLong("ldd_app_message", nowTime);
        }
        return success;
    }

    /**
     * 注册极光推送的Alias
     */
    private void registerJPushAlias() {
        UserInfo userInfo = getUserInfo();
        // The alias is the user ID as a decimal string, so only logged-in users with a positive ID
        // are registered.
        if (userInfo != null && userInfo.id > 0) {
            String alias = userInfo.id + "";
            if (!TextUtils.isEmpty(alias) && ExampleUtil.isValidTagAndAlias(alias)) {
                // Sent through mHandler so that the first attempt and the timeout retry in
                // mAliasCallback share one path.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
            }
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        String[] permissionManifest = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION, //手机基站定位
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,   //手机卫星定位
        };
        // Both callbacks are empty, so the permission result does not change what this screen
        // does.
        PermissionUtils.requestPermission(new PermissionUtils.RequestPermission() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
            }
        }, getRxPermissions(), permissionManifest);
    }

    /**
     * 检查是否有新版本更新
     */
    private void checkAppUpdate() {
        // 直接下载APK，安装
        mUpdateInfoService = new UpdateInfoService(MainActivity.this, 0);
        Call<UpdateEntity> call = getApiService().getUpdateInfo(ApiUrlManager.getAppUpdateUrl());
        call.enqueue(new Callback<UpdateEntity>() {
            @Override
            public void onResponse(Response<UpdateEntity> response) {
                if (response.isSuccess()) {
                    UpdateEntity updateEntity = response.body();
                    if (updateEntity.code == 0) {
                        PackageManager packageManager = mContext.getPackageManager();
                        // A null or empty version list skips the comparison entirely.
                        if (updateEntity.data.version != null && !updateEntity.data.version.isEmpty()) {
                            try {
                                String versionName = packageManager.getPackageInfo(mContext.getPackageName(), 0).versionName;
                                // Only the first version entry is compared; Utils.versioncode
                                // turns both version strings into ints so the comparison is
                                // numeric.
                                int newVersionCode = Utils.versioncode(updateEntity.data.version.get(0).code);
                                int oldVersionCode = Utils.versioncode(versionName);
                                // The response arrives asynchronously, so isFinishing stops a
                                // dialog from being shown on an activity that is closing.
                                if (newVersionCode > oldVersionCode && !isFinishing()) {
                                    showUpdateDialog(updateEntity);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 显示app更新对话框
     *
     * @param updateEntity app更新内容
     */
    private void showUpdateDialog(UpdateEntity updateEntity) {
        final VersionDialog.Builder builder = new VersionDialog.Builder(mContext);
        builder.setTitle("版本更新");
        builder.setDetailMessage(updateEntity.data.version.get(0).message);
        final String url = updateEntity.data.version.get(0).downloadUrl;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mUpdateInfoService.downLoadFile(url);
                dialog.dismiss();
            }
        });
        // With setCancelable(false), back presses and outside taps do not dismiss the dialog.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 弹出广告商品的详细信息
     *
     * @param goodsId 商品id
     * @param message 广告内容
     */
    private void getShopDedatil(String goodsId, String message) {
        Call<ParticularsEntitiy> call = getApiService().getShopDetail(goodsId);
        call.enqueue(new Callback<ParticularsEntitiy>() {
            @Override
            public void onResponse(Response<ParticularsEntitiy> response) {
                if (response.isSuccess()) {
                    ParticularsEntitiy entitiy = response.body();
                    // The price is formatted by toDecimalString2, and the first banner image is
                    // used, or null when the list is empty.
                    if (entitiy.getCode() == 0 && !isFinishing()) {
                        GoodsInfoDialog dialog = new GoodsInfoDialog(mContext,
                                entitiy.getData().getName(),
                                StringUtils.toDecimalString2(entitiy.getData().getShopPrice()),
                                entitiy.getData().getBannerImages().isEmpty() ? null : entitiy.getData().getBannerImages().get(0),
                                goodsId, message);
                        dialog.show();
                        // The stored goods ID is reset to 0 only after a dialog was actually
                        // shown; failed or non-zero responses leave it in place.
                        AppOperator.getInstance().putLong("ldd_goods_id", 0);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /*----------------------------------jpush推送------------------------------------------------*/
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 stores "alias" = "success" in the cache. 6002 schedules a retry through
            // mHandler after 60 000 ms. Every other code is ignored.
            switch (code) {
                case 0: //0代表注册成功。
                    setAcache("alias", "success");
                    break;
                case 6002:  //超时。
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:    //其它错误代码请参考设备注册状态码。
            }
        }
    };
    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. Returning
     * false lets the Handler's own handleMessage run afterwards.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
            }
            return false;
        }
    });

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects the delivery order of ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                // The text always holds a message line; an extras line is added only when
                // ExampleUtil.isEmpty reports extras as non-empty.
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        }
    }
    /*----------------------------------jpush推送 结束------------------------------------------------*/
}
