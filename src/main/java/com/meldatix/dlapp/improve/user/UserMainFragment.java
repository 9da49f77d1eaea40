/*
 * Renders the user centre screen: a profile header, a five-entry shortcut grid, a daily-income
 * task list, and click targets for fans, card, customer service, coupons, room collection, live
 * room application and settings. On every resume it checks for a stored access token. Without one
 * it resets the header to a login prompt; with one it asks AccountHelper to refresh the user
 * detail and fetches the anchor application status. Rendering happens when a RefreshUserInfoEvent
 * or PartnerConfigEvent arrives through EventBus, which is registered in initWidget and
 * unregistered in onDestroy. mAccountType, mLiveAnchorsInfo and mLiveStatus carry results from
 * these responses to later clicks. The live application path either launches a separate merchant
 * app or, if that launch throws, fetches a download URL and offers a download dialog.
 */
package com.meldatix.dlapp.improve.user;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.dialog.VersionDialog;
import com.meldatix.dlapp.entity.LiveAnchorsInfoEntity;
import com.meldatix.dlapp.entity.MallApkUrlEntity;
import com.meldatix.dlapp.event.PartnerConfigEvent;
import com.meldatix.dlapp.event.RefreshUserInfoEvent;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.afterSales.MyAfterSaleActivity;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.coupons.MyCouponsActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.partner.card.PartnerCardActivity;
import com.meldatix.dlapp.improve.user.bill.UserBillActivity;
import com.meldatix.dlapp.improve.user.fans.UserFansActivity;
import com.meldatix.dlapp.improve.user.home.DailyIncomeAdapter;
import com.meldatix.dlapp.improve.user.home.DailyIncomeItem;
import com.meldatix.dlapp.improve.user.income.UserIncomeActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.live.ChatRoomToken;
import com.meldatix.dlapp.network.model.partner.PartnerConfig;
import com.meldatix.dlapp.network.model.user.UserDetail;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.receiver.UpdateInfoService;
import com.meldatix.dlapp.ui.activity.follow.FollowLiveActivity;
import com.meldatix.dlapp.ui.activity.liveplayer.LiveAnchorsActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.me.CollectionsActivity;
import com.meldatix.dlapp.ui.activity.me.SettingsActivity;
import com.meldatix.dlapp.ui.activity.order.SurceOrderActivity;
import com.meldatix.dlapp.util.AccountTypeEnum;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.AppBarStateChangeListener;
import com.meldatix.dlapp.widget.CircleImageView;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.NoScrollGridView;
import com.quavelor.library.widget.NoScrollListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Call;
import retrofit.Response;

public class UserMainFragment extends BaseLazyFragment {

    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.toolbar_setting)
    ImageView mToolbarSetting;
    @BindView(R.id.lay_user_info)
    LinearLayout mShowUserInfo;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_appbar)
    AppBarLayout mLayoutAppbar;
    @BindView(R.id.layout_appbar_toolbar)
    CollapsingToolbarLayout mLayoutAppbarToolbar;
    @BindView(R.id.iv_user_mark)
    ImageView mIvUserMark;
    @BindView(R.id.tv_vip_level)
    TextView mTvVipLevel;
    @BindView(R.id.layout_fans)
    RelativeLayout mLayoutFans;
    @BindView(R.id.layout_user_card)
    RelativeLayout mLayoutUserCard;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_money)
    LinearLayout mLayoutMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_honor_points)
    TextView mTvHonorPoints;
    @BindView(R.id.tv_fans_label)
    TextView mTvFansLabel;
    @BindView(R.id.tv_user_card_label)
    TextView mTvUserCardLabel;
    @BindView(R.id.tv_room_apply_title)
    TextView mTvRoomApplyTitle;
    @BindView(R.id.lay_about_info)
    NoScrollGridView mNoScrollGridView;
    @BindView(R.id.lv_daily_income)
    NoScrollListView mDailyIncomeListView;
    /**
     * Account type from the last rendered user info; -1 marks the logged-out state and is restored
     * by hideView.
     */
    private int mAccountType = -1;

    /**
     * Built once in initWidget with the fragment context; in this class it is used only by the
     * merchant app download dialog.
     */
    private UpdateInfoService updateInfoService;


    public static UserMainFragment newInstance() {
        return new UserMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_user_home;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        measureTitleBarHeight(mShowUserInfo);
        measureTitleBarHeight(mToolbar);
        // Registration here pairs with the unregister in onDestroy, so events reach this fragment
        // only between those two calls.
        EventBus.getDefault().register(this);

        updateInfoService = new UpdateInfoService(mContext, 1);
        initMiddleView();
        // Uses the cached partner config; when none is cached yet, updatePartnerConfig starts a
        // load and returns, and a later PartnerConfigEvent brings the config back here.
        updatePartnerConfig(AppOperator.getInstance().getPartnerConfig());

        mToolbarTitle.setText("个人中心");
        mLayoutAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onPercentageChanged(AppBarLayout appBarLayout, State state, double percentage) {
                // The collapse fraction is used directly as the toolbar alpha, so a value of 0.5
                // draws the toolbar half transparent and it fades in as the header scrolls away.
                mToolbar.setAlpha((float) percentage);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login, settings or any launched screen checks
        // the token again and refreshes the header.
        requestUserInfoData(); //拉取用户数据
    }

    /**
     * 拉取用户数据
     */
    private void requestUserInfoData() {
        // With no stored token the header is reset at once, and no network call is made.
        if (!SharedPreferenceUtil.hasAccessToken()) {
            hideView();
        } else {
            //调起账户信息的刷新
            AccountHelper.getInstance().refreshUserDetail();

            // Anchor status is requested only when a token exists; without a token mLiveStatus
            // keeps whatever value it last held.
            requestLiveAnchors();
        }

    }

    /**
     * 更新卡片显示配置
     */
    private void updatePartnerConfig(PartnerConfig config) {
        // A null config means none is cached yet; onPartnerConfigEvent calls back here only with a
        // non-null config.
        if (config == null) {
            AppOperator.getInstance().loadPartnerConfig();
        } else {
            if (!TextUtils.isEmpty(config.getCardLabelPartner())) {
            }
            // The user card label keeps its layout text unless the config supplies a non-empty
            // label.
            if (!TextUtils.isEmpty(config.getCardLabelUser())) {
                mTvUserCardLabel.setText(config.getCardLabelUser());
            }
        }
    }

    /**
     * 更新页面数据
     */
    private void updateView(@Nullable UserDetail detail) {
        // Both the detail and its user info must be present; if either is missing, the header
        // falls back to the logged-out state through hideView.
        if (detail != null && detail.getUserInfo() != null) {
            UserInfo mUserInfo = detail.getUserInfo();

            ImageLoaderUtils.loadPortrait(getImageLoader(), mIvPortrait, mUserInfo.getAvatar());
            mTvNickname.setText(mUserInfo.getNickName());
            mTvNickname.setVisibility(View.VISIBLE);
            // Nicknames use size 16 and the login prompt in hideView uses 20, so both paths set
            // the size explicitly.
            mTvNickname.setTextSize(16);
            // promoterLevel selects the badge: 1, 2 and 3 each set their own icon and title, and
            // any other value, including 0, hides the label.
            switch (mUserInfo.promoterLevel) {
                case 1:
                    mTvVipLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.user_level_0), null, null, null);
                    mTvVipLevel.setText("推广员");
                    mTvVipLevel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvVipLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.user_level_1), null, null, null);
                    mTvVipLevel.setText("银牌推广员");
                    mTvVipLevel.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvVipLevel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.user_level_2), null, null, null);
                    mTvVipLevel.setText("金牌推广员");
                    mTvVipLevel.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTvVipLevel.setVisibility(View.GONE);
                    break;
            }

            mLayoutMoney.setVisibility(View.VISIBLE);
            // Money, integral and honor points are each formatted by StringUtils.toDecimalString2
            // and made visible, undoing the GONE set by hideView.
            mTvMoney.setText(StringUtils.toDecimalString2(mUserInfo.getMoney()));
            mTvMoney.setVisibility(View.VISIBLE);
            mTvIntegral.setText(StringUtils.toDecimalString2(mUserInfo.getIntegral()));
            mTvIntegral.setVisibility(View.VISIBLE);

            mTvHonorPoints.setText(StringUtils.toDecimalString2(mUserInfo.getHonorPoints()));
            mTvHonorPoints.setVisibility(View.VISIBLE);

            mAccountType = mUserInfo.getAccountType();
            //身份标签处理
            handleUserIdentity(mAccountType, mUserInfo.isPromoter());

            // Passing the detail lets the task list drop the real-name item once a name is on
            // record.
            initBottomView(detail);
        } else {
            hideView();
        }
    }

    /**
     * 设置用户身份
     */
    private void handleUserIdentity(int accountType, boolean isPromoter) {
        // The checks run in order, partner, then small agent, then the promoter flag, and the
        // first match decides the icon, so a partner account never shows the promoter mark.
        if (mIvUserMark != null) {
            mIvUserMark.setVisibility(View.GONE);
            int resId = -1;
            if (AccountTypeEnum.PARTNER_USER.checkFlag(accountType)) {
                resId = R.mipmap.ic_identity_partner;
            } else if (AccountTypeEnum.SMALL_AGENT_USER.checkFlag(accountType)) {
                resId = R.mipmap.ic_identity_small_agent;
            } else if (isPromoter) {
                resId = R.mipmap.ic_identity_promoter;
            }

            // resId stays -1 when nothing matches, so the mark, already set to GONE above, stays
            // hidden.
            if (resId > 0) {
                mIvUserMark.setImageResource(resId);
                mIvUserMark.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏页面数据
     */
    private void hideView() {
        // Restores every header view to its logged-out look so that a logout after a rendered
        // profile leaves no balances or badges on screen.
        mAccountType = -1;
        mIvPortrait.setImageResource(R.mipmap.default_user_portrait);
        mTvNickname.setText("点击登录");
        mTvNickname.setTextSize(20);
        mTvVipLevel.setVisibility(View.GONE);
        mTvMoney.setVisibility(View.GONE);
        mTvIntegral.setVisibility(View.GONE);
        mIvUserMark.setVisibility(View.GONE);
        mLayoutMoney.setVisibility(View.GONE);

        mTvHonorPoints.setVisibility(View.GONE);

        // A null detail makes initBottomView always include the real-name item as not yet done.
        initBottomView(null);
    }

    private void initMiddleView() {
        // Each map holds the icon under textItem and the label under text; SimpleAdapter binds
        // those keys in order to iv_icon and tv_title. The loop runs over itemName, so imageRes
        // must be at least as long and in the same order.
        List<Map<String, Object>> mapList = new ArrayList<>();
        int[] imageRes = {R.mipmap.ic_user_collect, R.mipmap.ic_user_income, R.mipmap.ic_user_order, R.mipmap.ic_user_bill, R.mipmap.ic_user_after_sale};
        String[] itemName = {"收藏", "收益", "订单", "账单", "售后"};
        for (int i = 0, length = itemName.length; i < length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("textItem", imageRes[i]);
            item.put("text", itemName[i]);
            mapList.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                mapList,
                R.layout.layout_simple_item,
                new String[]{"textItem", "text"},
                new int[]{R.id.iv_icon, R.id.tv_title});
        mNoScrollGridView.setAdapter(simpleAdapter);
        mNoScrollGridView.setOnItemClickListener((parent, view, position, id) -> {
            // NoDoubleClickUtils.check returning true marks a repeated click, which is ignored
            // here just as onViewClicked returns early on it.
            if (!NoDoubleClickUtils.check(view.getId())) {
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    // Positions follow the array order above, 0 collect, 1 income, 2 orders, 3
                    // bill and 4 after-sale, so reordering the arrays requires reordering these
                    // cases.
                    switch (position) {
                        case 0:
                            startActivity(CollectionsActivity.class);
                            break;
                        case 1:
                            startActivity(UserIncomeActivity.class);
                            break;
                        case 2:
                            startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "1"));
                            break;
                        case 3:
                            startActivity(UserBillActivity.class);
                            break;
                        case 4:
                            startActivity(MyAfterSaleActivity.class);
                            break;
                    }
                }
            }
        });
    }


    private void initBottomView(@Nullable UserDetail detail) {
        // Rebuilt from scratch on each call: items 1 and 2 appear only while unfinished, and items
        // 3 to 6 are added every time.
        List<DailyIncomeItem> incomeItems = new ArrayList<>();

        // The real-name item is added when there is no detail, no real-name record or an empty
        // name; for example, the null passed by hideView always produces it.
        if (detail == null || detail.getRealName() == null || StringUtils.isEmpty(detail.getRealName().getName())) {
            incomeItems.add(new DailyIncomeItem(1, "实名认证", 20, "去认证", "已认证"));
        }

        // Check-in state is read from AppOperator with false as the default, so a fresh install
        // lists the sign-in item.
        boolean isSignCheckIn = AppOperator.getInstance().getBoolean("daily_sign_checkin", false);
        if (!isSignCheckIn) {
            incomeItems.add(new DailyIncomeItem(2, "每日签到", 10, "去签到", "已签到"));
        }

        incomeItems.add(new DailyIncomeItem(3, "买家秀", 10, "去添加", "已添加"));
        incomeItems.add(new DailyIncomeItem(4, "邀请粉丝", "红包奖励", "去邀请"));
        incomeItems.add(new DailyIncomeItem(5, "消费购物", "红包奖励", "去消费"));

        incomeItems.add(new DailyIncomeItem(6, "观看广告", "消费积分", "前往"));
        DailyIncomeAdapter adapter = new DailyIncomeAdapter(mContext, incomeItems);
        mDailyIncomeListView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views are updated directly; an event whose detail or user
     * info is null resets the header to the logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event != null) {
            UserDetail userDetail = event.getUserDetail();
            if (userDetail != null && userDetail.getUserInfo() != null) {
                updateView(userDetail);
            } else {
                hideView();
            }
        }
    }

    /**
     * 收到刷新代理配置的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnerConfigEvent(PartnerConfigEvent event) {
        // Events without a config are ignored, so this handler never reaches updatePartnerConfig's
        // null branch and cannot start another load.
        if (event != null && event.getConfig() != null) {
            updatePartnerConfig(event.getConfig());
        }
    }

    @OnClick({2131297044, 2131297954, 2131297034, 2131298161, 2131297764, 2131297772, 2131297763, 2131297771, 2131297084, 2131297098})
    public void onViewClicked(View view) {
        // Repeated clicks are dropped first. After that, every listed target, including the two
        // settings icons, requires a stored token; without one, the login screen opens instead.
        if (NoDoubleClickUtils.check(view.getId())) {
            return;
        }

        if (!SharedPreferenceUtil.hasAccessToken()) {
            startActivity(LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.layout_fans://我的粉丝
                    startActivity(UserFansActivity.class);
                    break;
                case R.id.layout_user_card://会员卡
                    PartnerCardActivity.show(mContext, 1);
                    break;
                case R.id.rl_customer_service://在线客服
                    loginChatRoom();
                    break;
                case R.id.rl_coupons://优惠券
                    startActivity(MyCouponsActivity.class);
                    break;
                case R.id.rl_room_collection://房间收藏
                    startActivity(FollowLiveActivity.class);
                    break;
                case R.id.rl_room_apply://房间申请
                    toLiveRoomApply();
                    break;
                case R.id.toolbar_setting://Toolbar 设置
                case R.id.iv_setting://设置
                    startActivity(SettingsActivity.class);
                    break;
            }
        }
    }

    /**
     * 登录客服
     */
    private void loginChatRoom() {
        if (!SharedPreferenceUtil.hasAccessToken()) {
            startActivity(LoginActivity.class);
        } else {
            // Fetches a chat token, then connects with it in the overload below. An API failure
            // shows the message ApiResultEnum maps from the error code, with the exception message
            // as fallback.
            getApiService()
                    .getChatRoomToken()
                    .enqueue(new ApiResultCallback<ChatRoomToken>() {
                                 @Override
                                 public void onSuccess(ChatRoomToken data) {
                                     loginChatRoom(data.getToken());
                                 }

                                 @Override
                                 public void onFailure(ApiException e) {
                                     SimplexToast.show(mContext, ApiResultEnum.valueOfCodeMessage(e.getCode(), e.getMessage()));
                                 }

                                 @Override
                                 public void onComplete() {

                                 }
                             }

                    );
        }
    }

    /**
     * 登录客服聊天室
     */
    private void loginChatRoom(String token) {
        // An incorrect token and any other connection error show the same retry toast; only a
        // successful connect opens the customer service chat.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                showToast("客服连接失败,请稍后重试");
            }

            @Override
            public void onSuccess(String s) {
                CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                builder.nickName("融云");
                RongIM.getInstance().startCustomerServiceChat(mContext, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", builder.build());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showToast("客服连接失败,请稍后重试");
            }
        });
    }

    /**
     * Last anchor response and its status, with -1 meaning no status has been received yet;
     * toLiveRoomApply branches on both fields.
     */
    private LiveAnchorsInfoEntity mLiveAnchorsInfo;
    private int mLiveStatus = -1;

    /**
     * 请求主播的申请状态
     */
    private void requestLiveAnchors() {
        Call<LiveAnchorsInfoEntity> call = getApiService().getLiveAnchors();
        call.enqueue(new retrofit.Callback<LiveAnchorsInfoEntity>() {
            @Override
            public void onResponse(Response<LiveAnchorsInfoEntity> response) {
                // Only an HTTP success whose body code is 0 updates the status and the button
                // title. Network failures are ignored silently and leave the previous values in
                // place.
                if (response.isSuccess()) {
                    mLiveAnchorsInfo = response.body();
                    if (mLiveAnchorsInfo.code == 0) {
                        mLiveStatus = mLiveAnchorsInfo.data.status;
                        // Status 1 switches the title to going live; every other status keeps the
                        // apply title.
                        mTvRoomApplyTitle.setText(mLiveStatus == 1 ? "前往直播" : "主播申请");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 前往申请直播
     */
    private void toLiveRoomApply() {
        // Status 0 means under review and 1 means approved; both are handled before the null
        // check. With no response yet, the status is still -1, so a toast is shown and the request
        // is retried.
        if (mLiveStatus == 0) {
            showToast("您的申请正在审核中,不要着急哦");
        } else if (mLiveStatus == 1) {
            openMallApp();
        } else if (mLiveAnchorsInfo == null) {
            showToast("网络异常,请稍后重试");
            requestLiveAnchors();
        } else {
            // Example: status 2 shows the rejection toast and still falls through to open
            // LiveAnchorsActivity; status 3 shows the ban toast and returns before opening it.
            if (mLiveStatus == 2) {
                showToast("您的申请未通过,请修改后重新上传");
            } else if (mLiveStatus == 3) {
                showToast("您已被封禁,如需解封请联系客服");
                return;
            }
            // The full response and the status travel to the apply screen under the extras live
            // and liveStatus.
            startActivity(new Intent(mContext, LiveAnchorsActivity.class)
                    .putExtra("live", mLiveAnchorsInfo)
                    .putExtra("liveStatus", mLiveStatus)
            );
        }
    }

    /**
     * 打开商家app
     */
    private void openMallApp() {
        try {
            // The merchant app is launched by an explicit component. If it is not installed,
            // startActivity throws and the catch block turns this into the download flow.
            ComponentName componentName = new ComponentName("com.zjcx.lddmall", "com.zjcx.lddmall.start.SplashActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The mobile number is always passed. The password is added only under the signature
            // condition below.
            bundle.putString("mobile", SharedPreferenceUtil.getMobile());
            // Only a merchant app signed with this app's key is handed the password.
            if (mContext.getPackageManager().checkSignatures(mContext.getPackageName(), componentName.getPackageName()) == PackageManager.SIGNATURE_MATCH)
                bundle.putString("password", SharedPreferenceUtil.getPassWord());
            intent.putExtras(bundle);
            intent.setComponent(componentName);
            mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while building or starting the intent, not only a missing app,
            // leads to the download offer.
            getMallUrl();
        }
    }

    /**
     * 获取商家app下载地址
     */
    private void getMallUrl() {
        Call<MallApkUrlEntity> call = getApiService().getMallApkUrl(ApiUrlManager.getMallDownloadUrl());
        call.enqueue(new retrofit.Callback<MallApkUrlEntity>() {
            @Override
            public void onResponse(Response<MallApkUrlEntity> response) {
                // The dialog opens only on HTTP success, body code 0 and a non-empty URL. An empty
                // URL does nothing, and a non-zero code shows the server message mapped by
                // ApiResultEnum.
                if (response.isSuccess()) {
                    //请求成功
                    MallApkUrlEntity mallApkUrlEntity = response.body();
                    if (mallApkUrlEntity.code == 0) {
                        //成功获取
                        if (!mallApkUrlEntity.data.isEmpty()) {
                            showUpdateDialog(mallApkUrlEntity.data);
                        }
                    } else {
                        SimplexToast.show(mContext,
                                ApiResultEnum.valueOfCodeMessage(mallApkUrlEntity.code, mallApkUrlEntity.message)
                        );
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures get a generic network toast instead of the server message.
                showToast("网络异常,请稍后重试");
            }
        });
    }


    /**
     * 提示商家app下载
     */
    private void showUpdateDialog(String downloadUrl) {
        VersionDialog.Builder builder = new VersionDialog.Builder(mContext);
        builder.setTitle("量多多商家");
        builder.setDetailMessage("量多多商家版下载");
        // Confirming hands downloadUrl to updateInfoService to start the download and then
        // dismisses the dialog.
        builder.setPositiveButton("确定", (dialog, which) -> {
            updateInfoService.downLoadFile(downloadUrl);
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
