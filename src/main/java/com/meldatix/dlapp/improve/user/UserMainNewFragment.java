/*
 * Drives the user's own-profile tab. On view creation it binds views, registers for events and
 * fills a fixed five-tile service grid. It also starts two network requests: one for order counts
 * shown in a five-tile order grid, and one for a titled daily-income list. On each resume it
 * checks the stored access token: without one the logged-out layout is shown, and with one a
 * user-detail refresh is requested and the profile fields are filled when a RefreshUserInfoEvent
 * arrives on the main thread. Grid taps and the clicks routed to onViewClicked open other screens,
 * and a user without a token is sent to login first.
 */
package com.meldatix.dlapp.improve.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.UserMainOrderAdapter;
import com.meldatix.dlapp.entity.OrderNumBean;
import com.meldatix.dlapp.entity.UserConfigEntity;
import com.meldatix.dlapp.entity.UserMainOrderBean;
import com.meldatix.dlapp.event.RefreshUserInfoEvent;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.afterSales.MyAfterSaleActivity;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.coupons.MyCouponsActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.shop.secondList.FootprintActivity;
import com.meldatix.dlapp.improve.user.bill.UserBillActivity;
import com.meldatix.dlapp.improve.user.home.DailyIncomeAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.live.ChatRoomToken;
import com.meldatix.dlapp.network.model.user.UserDetail;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.me.CollectionsActivity;
import com.meldatix.dlapp.ui.activity.me.ProfileActivity;
import com.meldatix.dlapp.ui.activity.me.QRCodeActivity;
import com.meldatix.dlapp.ui.activity.me.SettingsActivity;
import com.meldatix.dlapp.ui.activity.order.SurceOrderActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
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
import retrofit.Callback;
import retrofit.Response;

public class UserMainNewFragment extends BaseLazyFragment {

    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.gv_order_info)
    NoScrollGridView gvOrderInfo;
    @BindView(R.id.toolbar_setting)
    ImageView toolbarSetting;
    @BindView(R.id.tv_my_bill)
    TextView tvMyBill;
    @BindView(R.id.gv_server_info)
    NoScrollGridView gvServerInfo;
    @BindView(R.id.tv_name)
    TextView mTvNickname;
    @BindView(R.id.tv_ji_fen)
    TextView mTvMoney;
    @BindView(R.id.tv_di_kou)
    TextView mTvIntegral;
    @BindView(R.id.ll_user_detail)
    LinearLayout llUserDetail;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_daily_income_des)
    TextView mTvDailyIncomeDes;
    @BindView(R.id.lv_daily_income)
    NoScrollListView mDailyIncomeListView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * fields. It is null until onCreateView runs.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_yong_yu)
    TextView tvYongYu;
    @BindView(R.id.ll_head)
    LinearLayout llHead;        //头部布局

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_main;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen right after the root view is obtained. measureTitleBarHeight and the
        // init methods below all read bound fields, which stay null until this call.
        unbinder = ButterKnife.bind(this, rootView);
        measureTitleBarHeight(llHead);
        // Registered before the requests start, so a RefreshUserInfoEvent posted afterwards
        // reaches onMessageEvent.
        EventBus.getDefault().register(this);
        initOrderData();
        initMiddleView();
        initBottomView();
        return rootView;
    }

    /**
     * The grid is built on a non-zero code, an empty body or a network failure too, just without
     * counts. The order tiles therefore appear whatever the result.
     */
    private void initOrderData() {
        Call<OrderNumBean> orderNumDataCall = getApiService().getOrderNumData();
        orderNumDataCall.enqueue(new Callback<OrderNumBean>() {
            @Override
            public void onResponse(Response<OrderNumBean> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    initOrderView(response.body());
                } else {
                    initOrderView(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                initOrderView(null);
            }
        });
    }

    /**
     * Builds the five order tiles in a fixed order: pending payment, awaiting shipment, awaiting
     * receipt, received, and after-sales/returns. The click handler below relies on that order.
     * Only the first three tiles get counts, taken from the wait-pay, wait-delivery and
     * wait-complete values, while the last two keep whatever UserMainOrderBean holds by default.
     */
    private void initOrderView(OrderNumBean bean) {
        // The request callback can arrive after onDestroyView has unbound the views, which nulls
        // this field. Returning here avoids building an adapter for a released view.
        if (gvOrderInfo == null) return;
        ArrayList<UserMainOrderBean> orderBeanArrayList = new ArrayList<>();
        UserMainOrderBean preOder = new UserMainOrderBean();
        preOder.setImgId(R.mipmap.icon_wode_daifukuan);
        preOder.setTitle("待付款");
        UserMainOrderBean geOrder = new UserMainOrderBean();
        geOrder.setImgId(R.mipmap.icon_wode_daifahuo);
        geOrder.setTitle("待发货");
        UserMainOrderBean getOrder = new UserMainOrderBean();
        getOrder.setImgId(R.mipmap.icon_wode_daishouhuo);
        getOrder.setTitle("待收货");
        UserMainOrderBean orderComment = new UserMainOrderBean();
        orderComment.setImgId(R.mipmap.icon_wode_pingjia);
        orderComment.setTitle("已收货");
        UserMainOrderBean afterSale = new UserMainOrderBean();
        afterSale.setImgId(R.mipmap.icon_wode_shouhou);
        afterSale.setTitle("售后/退换");
        // A null bean is what initOrderData passes for a rejected or failed response, so the
        // counts are left unset.
        if (bean != null) {
            OrderNumBean.DataBean data = bean.getData();
            preOder.setNum(data.getWaitPayCount());
            geOrder.setNum(data.getWaitDeliveryCount());
            getOrder.setNum(data.getWaitCompleteCount());
        }
        orderBeanArrayList.add(preOder);
        orderBeanArrayList.add(geOrder);
        orderBeanArrayList.add(getOrder);
        orderBeanArrayList.add(orderComment);
        orderBeanArrayList.add(afterSale);
        UserMainOrderAdapter userMainOrderAdapter = new UserMainOrderAdapter(mContext, orderBeanArrayList);
        gvOrderInfo.setAdapter(userMainOrderAdapter);
        gvOrderInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the check returns true the tap is treated as a repeat and dropped.
                if (NoDoubleClickUtils.check(view.getId())) return;
                // The token check comes before the position switch, so a user without a token goes
                // to login from every tile. For example, tapping the third tile (position 2) with
                // a token opens the order list with status "3"; positions 0 to 3 map to "1" to
                // "4".
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                } else {
                    switch (position) {
                        case 0:
                            startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "1"));
                            break;
                        case 1:
                            startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "2"));
                            break;
                        case 2:
                            startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "3"));
                            break;
                        case 3:
                            startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "4"));
                            break;
                        case 4:
                            startActivity(MyAfterSaleActivity.class);

                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the login or profile screens re-reads the
        // account state.
        requestUserInfoData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a token the logged-out layout is applied directly. With one, this method changes no
     * view itself: the profile fields change only when onMessageEvent receives a
     * RefreshUserInfoEvent.
     */
    private void requestUserInfoData() {
        if (!SharedPreferenceUtil.hasAccessToken()) {
            hideView();
            return;
        }
        AccountHelper.getInstance().refreshUserDetail();
    }

    /**
     * Shows the login prompt and default portrait and hides the detail and bottom sections.
     * updateView does the reverse, so the two methods must keep toggling the same three layouts.
     */
    private void hideView() {
        llLogin.setVisibility(View.VISIBLE);
        ivPortrait.setImageResource(R.mipmap.default_user_portrait);
        llUserDetail.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread, which the view updates require. An event without user detail
     * or user info is treated as logged out, and a null event is ignored, leaving the views as
     * they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event != null) {
            if (event.getUserDetail() != null && event.getUserDetail().getUserInfo() != null) {
                UserDetail userDetail = event.getUserDetail();
                updateView(userDetail);
            } else {
                hideView();
            }
        }
    }

    /**
     * The check repeats the caller's, so a detail without user info falls back to the logged-out
     * layout here too. money, integral and honorPoints all pass through
     * StringUtils.toDecimalString2 before display.
     */
    private void updateView(UserDetail userDetail) {
        if (userDetail != null && userDetail.getUserInfo() != null) {
            UserInfo userInfo = userDetail.getUserInfo();
            llLogin.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            llUserDetail.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadPortrait(getImageLoader(), ivPortrait, userInfo.getAvatar());
            mTvNickname.setText(userInfo.getNickName());
            mTvMoney.setText(StringUtils.toDecimalString2(userInfo.money));
            mTvIntegral.setText(StringUtils.toDecimalString2(userInfo.integral));
            tvYongYu.setText(StringUtils.toDecimalString2(userInfo.honorPoints));
        } else {
            hideView();
        }
    }

    /**
     * Only a body with code zero updates the list. Any other code, and every failure, leaves the
     * title and list as laid out, since onFailure does nothing.
     */
    private void initBottomView() {
        Call<UserConfigEntity> userConfigListCall = getApiService().getUserConfigList();
        userConfigListCall.enqueue(new Callback<UserConfigEntity>() {
            @Override
            public void onResponse(Response<UserConfigEntity> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    UserConfigEntity.DataBean data = response.body().getData();
                    // Checked because the response can arrive after the views were unbound.
                    // mDailyIncomeListView is released at the same time, so this one check covers
                    // both. A null title is shown as an empty string.
                    if (mTvDailyIncomeDes != null) {
                        mTvDailyIncomeDes.setText(data.getTitle() == null ? "" : data.getTitle());
                        DailyIncomeAdapter dailyIncomeAdapter = new DailyIncomeAdapter(mContext, data.getItems());
                        mDailyIncomeListView.setAdapter(dailyIncomeAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Builds a static five-tile service grid without any request. SimpleAdapter copies each map's
     * "textItem" value into R.id.iv_icon and its "text" value into R.id.tv_title, pairing the from
     * and to arrays by index. An int resource id given for an ImageView is shown as that image.
     */
    private void initMiddleView() {
        List<Map<String, Object>> list = new ArrayList<>();
        int imageIds[] = new int[]{R.mipmap.icon_wode_zhangdan, R.mipmap.icon_wode_youhuiquan, R.mipmap.icon_wode_kefu, R.mipmap.icon_wode_shoucang, R.mipmap.icon_wode_zuji};
        String[] names = new String[]{"账单", "优惠券", "客服", "收藏", "足迹"};
        Map<String, Object> map;
        // The loop length comes from names, so imageIds must have at least as many entries. The
        // arrays are paired by index; for example, index 2 pairs the third icon with the
        // customer-service title.
        for (int i = 0, length = names.length; i < length; i++) {
            map = new HashMap<>();
            map.put("textItem", imageIds[i]);
            map.put("text", names[i]);
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, list, R.layout.layout_simple_item, new String[]{"textItem", "text"}, new int[]{R.id.iv_icon, R.id.tv_title});
        gvServerInfo.setAdapter(simpleAdapter);
        gvServerInfo.setOnItemClickListener((parent, view, position, id) -> {
            if (NoDoubleClickUtils.check(view.getId())) return;
            if (!SharedPreferenceUtil.hasAccessToken()) {
                startActivity(LoginActivity.class);
            } else {
                // Positions follow the names array: 0 bill, 1 coupons, 2 customer service, 3
                // collections, 4 footprint.
                switch (position) {
                    case 0:
                        startActivity(UserBillActivity.class);
                        break;
                    case 1:
                        startActivity(MyCouponsActivity.class);
                        break;
                    case 2:
                        loginChatRoom();
                        break;
                    case 3:
                        startActivity(CollectionsActivity.class);
                        break;
                    case 4:
                        // Started through mContext rather than the startActivity helper used by
                        // the other cases.
                        Intent intent = new Intent(mContext, FootprintActivity.class);
                        mContext.startActivity(intent);
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests a chat token and hands it to the String overload, which connects and opens the
     * chat. On failure it shows the text that ApiResultEnum derives from the error code and
     * message. The token check repeats the grid listener's, so the method still sends a logged-out
     * user to login if it is called from elsewhere.
     */
    private void loginChatRoom() {
        // 检验是否登录后才能联系客服
        if (!SharedPreferenceUtil.hasAccessToken()) {
            startActivity(LoginActivity.class);
        } else {
            getApiService().getChatRoomToken().enqueue(new ApiResultCallback<ChatRoomToken>() {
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
            });
        }
    }

    /**
     * The customer service chat opens only after the connection succeeds. The incorrect-token and
     * error callbacks show a toast.
     */
    private void loginChatRoom(String token) {
        // 连接融云
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                SimplexToast.show(mContext, "客服连接失败,请稍后重试");
            }

            @Override
            public void onSuccess(String s) {
                // The nickname set on this builder is passed along with the service id and title
                // when the customer-service chat starts.
                CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                builder.nickName("融云");
                RongIM.getInstance().startCustomerServiceChat(mContext, "KEFU_ID_PLACEHOLDER", "在线客服", builder.build());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SimplexToast.show(mContext, "客服连接失败,请稍后重试");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops onMessageEvent from running against view fields that
        // unbind is about to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * All five bound ids share this handler and are told apart by view id. The token check runs
     * first, so without a token every one of them, ll_login included, opens the login screen and
     * the switch is skipped.
     */
    @OnClick({R.id.img_code, R.id.ll_login, R.id.tv_user_detail, R.id.toolbar_setting, R.id.tv_my_bill})
    public void onViewClicked(View view) {
        if (!SharedPreferenceUtil.hasAccessToken()) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.img_code:
                startActivity(QRCodeActivity.class);
                break;
            case R.id.ll_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_user_detail:
                startActivity(ProfileActivity.class);
                break;
            case R.id.toolbar_setting:
                startActivity(SettingsActivity.class);
                break;
            case R.id.tv_my_bill:
                // Opens the order list with status "1", the same value the first order tile uses.
                startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "1"));
                break;
        }

    }
}
