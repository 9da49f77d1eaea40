/*
 * Shows the signed-in user's profile header, balances, a three-item action grid and a four-item
 * fan-count grid, and reloads all of them from the server on every resume. initUser fetches the
 * user record and passes its user info to getData. getData fetches fan counts and hands both to
 * initView, which builds the two grids. The header styling comes from bits of accountType and, for
 * shop managers, from initImgLevel, which picks a founder theme or a star-level icon. The bound
 * views are shared by both callbacks and are valid only between onCreateView and onDestroyView, so
 * each callback checks getView() before touching them.
 */
package com.meldatix.dlapp.improve.shopmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.ShopManagerFansAdapter;
import com.meldatix.dlapp.adapter.ShopManagerFunctionAdapter;
import com.meldatix.dlapp.dialog.NewlyIncreasedDialog;
import com.meldatix.dlapp.entity.FansBean;
import com.meldatix.dlapp.entity.ShopManagerFansBean;
import com.meldatix.dlapp.entity.ShopManagerFunctionBean;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.main.ScanActivity;
import com.meldatix.dlapp.improve.user.bill.UserBillActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.ui.activity.me.QRCodeActivity;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;
import com.google.gson.Gson;
import com.quavelor.library.widget.NoScrollGridView;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * getApiService, mContext, startActivity, showToast and showMessageDialog are used here without
 * being declared in this class, so they come from BaseLazyFragment.
 */
public class ShopManagerFragment extends BaseLazyFragment {

    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.progressView)
    ProgressBar progressView;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_my_bill)
    TextView tvMyBill;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.ll_bottom_1)
    LinearLayout llBottom1;
    @BindView(R.id.ll_bottom_2)
    LinearLayout llBottom2;
    @BindView(R.id.grid_view_fans)
    NoScrollGridView gridViewFans;
    @BindView(R.id.ll_user_head)
    LinearLayout llUserHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * Bound to tv_di_kou but filled with userInfo.integral; mTvMoney below is bound to tv_ji_fen
     * and shows userInfo.money.
     */
    @BindView(R.id.tv_di_kou)
    TextView mTvIntegral;
    @BindView(R.id.tv_ji_fen)
    TextView mTvMoney;
    @BindView(R.id.tv_yun_yu)
    TextView tvYunYu;

    /**
     * These five cards, the eight labels and the five divider views below are restyled only by the
     * founder branch of initImgLevel.
     */
    @BindView(R.id.card_one)
    CardView cardOne;
    @BindView(R.id.card_two)
    CardView cardTwo;
    @BindView(R.id.card_three)
    CardView cardThree;
    @BindView(R.id.card_four)
    CardView cardFour;
    @BindView(R.id.card_five)
    CardView cardFive;

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_money_one)
    TextView tvMoneyOne;
    @BindView(R.id.tv_money_two)
    TextView tvMoneyTwo;
    @BindView(R.id.tv_money_three)
    TextView tvMoneyThree;

    @BindView(R.id.view_zero)
    View viewZero;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_four)
    View viewFour;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId, so binding has to follow the
        // super call to find the views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Coming back from the QR, scan, bill or fans
        // screens therefore reloads the header and both grids with two new requests.
        initUser();
    }

    private void initUser() {
        // The call is typed as a raw ResponseBody, so the JSON is parsed with Gson inside the
        // callback.
        Call<ResponseBody> observable = getApiService().setUserInfo();
        observable.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                // Unsuccessful responses, like the empty onFailure, change nothing, so the header
                // keeps the values from the last successful load. A reply after the view is
                // destroyed is dropped.
                if (response.isSuccess() && getView() != null) {
                    try {
                        // string() reads the whole body and can throw IOException; the catch below
                        // only logs it, and in that case no header field changes.
                        String json = response.body().string();
                        UserEntity mUserInfo = new Gson().fromJson(json,UserEntity.class);//解析

                        UserEntity.DataBean.UserInfoBean userInfo = mUserInfo.data.userInfo;
                        // Starts the fan-count request before the header is drawn. Its reply comes
                        // in a later callback, which gets this same userInfo to choose the grid
                        // icons.
                        getData(userInfo);

                        int accountType = mUserInfo.data.userInfo.accountType;
                        // Hidden up front so that only initImgLevel can show the serial number; a
                        // member, or any other type, always ends with it hidden.
                        tvNumber.setVisibility(View.GONE);
                        // Tests bit 8 of accountType. The checks run in order, so a value with
                        // both bits set, such as 0x180 (384), takes the shop-manager branch. A
                        // value with neither bit, such as 2 or 0, changes neither the level icon
                        // nor the progress views, which keep what the layout or the previous load
                        // set.
                        if ((accountType & 0x100) == 256) {//店长：显示等级情况，显示进度
                            initImgLevel(userInfo);
                            progressView.setVisibility(View.VISIBLE);
                            tvProgress.setVisibility(View.VISIBLE);
                            // The ratio is scaled by 100 and cast to int, which fits the progress
                            // bar's default range of 0 to 100. With fractional values, 150 of 300
                            // gives 50. The label beside it shows the two raw figures joined by a
                            // slash.
                            progressView.setProgress((int) (userInfo.identityMark.totalPerformance / userInfo.identityMark.upgradePerformance * 100.0));
                            tvProgress.setText(userInfo.identityMark.totalPerformance + "/" + userInfo.identityMark.upgradePerformance);
                        } else if ((accountType & 0x80) == 128) {//会员
                            ivUserLevel.setImageResource(R.mipmap.icon_huiyuan);
                            progressView.setVisibility(View.GONE);
                            tvProgress.setVisibility(View.GONE);
                        }

                        // Avatar, name and the three amounts are filled for every account type,
                        // after the type-specific styling. Each amount is formatted by
                        // StringUtils.toDecimalString2.
                        ImageLoaderUtils.loadPortrait(Glide.with(mContext), imgUser, userInfo.avatar);
                        tvUserName.setText(userInfo.nickName);
                        mTvMoney.setText(StringUtils.toDecimalString2(userInfo.money));
                        mTvIntegral.setText(StringUtils.toDecimalString2(userInfo.integral));
                        tvYunYu.setText(StringUtils.toDecimalString2(userInfo.honorPoints));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * Called only from the shop-manager branch of initUser. The serial number is shown only when
     * showSerialNumber is true and serialNumber is above zero.
     */
    private void initImgLevel(UserEntity.DataBean.UserInfoBean userInfo) {
        if (userInfo.identityMark.showSerialNumber && userInfo.identityMark.serialNumber > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText("编号：" + userInfo.identityMark.serialNumber);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
        // A founderLevel of 1 recolors the header, the five cards, eight labels, five dividers and
        // three amounts in one pass. The else branch changes only the level icon.
        if (userInfo.identityMark.founderLevel == 1) {
            ivUserLevel.setImageResource(R.mipmap.chuangshi);
            llUserHead.setBackgroundResource(R.mipmap.bg_csdianzhang);
            llHead.setBackgroundColor(getResources().getColor(R.color.chuangshi));

            cardOne.setBackgroundResource(R.mipmap.timg);
            cardTwo.setBackgroundResource(R.mipmap.timg);
            cardThree.setBackgroundResource(R.mipmap.timg);
            cardFour.setBackgroundResource(R.mipmap.timg);
            cardFive.setBackgroundResource(R.mipmap.timg);

            tvOne.setTextColor(getResources().getColor(R.color.white));
            tvTwo.setTextColor(getResources().getColor(R.color.white));
            tvThree.setTextColor(getResources().getColor(R.color.white));
            tvFour.setTextColor(getResources().getColor(R.color.white));
            tvFive.setTextColor(getResources().getColor(R.color.white));
            tvMoneyOne.setTextColor(getResources().getColor(R.color.white));
            tvMoneyTwo.setTextColor(getResources().getColor(R.color.white));
            tvMoneyThree.setTextColor(getResources().getColor(R.color.white));

            viewZero.setBackgroundColor(getResources().getColor(R.color.chuangshi));
            viewOne.setBackgroundColor(getResources().getColor(R.color.chuangshi));
            viewTwo.setBackgroundColor(getResources().getColor(R.color.chuangshi));
            viewThree.setBackgroundColor(getResources().getColor(R.color.chuangshi));
            viewFour.setBackgroundColor(getResources().getColor(R.color.chuangshi));

            // The three amount labels take a fixed hex color rather than a color resource.
            mTvMoney.setTextColor(Color.parseColor("#F7C342"));
            mTvIntegral.setTextColor(Color.parseColor("#F7C342"));
            tvYunYu.setTextColor(Color.parseColor("#F7C342"));


        } else {
            // Levels 0 to 9 each map to their own icon. Any other value has no case, so the icon
            // keeps whatever image it already had.
            switch (userInfo.identityMark.level) {
                case 0:
                    ivUserLevel.setImageResource(R.mipmap.lingxing);
                    break;
                case 1:
                    ivUserLevel.setImageResource(R.mipmap.yixing);
                    break;
                case 2:
                    ivUserLevel.setImageResource(R.mipmap.erxing);
                    break;
                case 3:
                    ivUserLevel.setImageResource(R.mipmap.sanxing);
                    break;
                case 4:
                    ivUserLevel.setImageResource(R.mipmap.sixing);
                    break;
                case 5:
                    ivUserLevel.setImageResource(R.mipmap.wuxing);
                    break;
                case 6:
                    ivUserLevel.setImageResource(R.mipmap.liuxing);
                    break;
                case 7:
                    ivUserLevel.setImageResource(R.mipmap.qixing);
                    break;
                case 8:
                    ivUserLevel.setImageResource(R.mipmap.baxing);
                    break;
                case 9:
                    ivUserLevel.setImageResource(R.mipmap.jiuxing);
                    break;
            }
        }
    }

    /**
     * userInfo is final so the anonymous callback can pass it on to initView. getData is called
     * only after a successful user-info reply, so the grids never load on their own.
     */
    private void getData(final UserEntity.DataBean.UserInfoBean userInfo) {
        getApiService().getFansConfigList(0).enqueue(new Callback<FansBean>() {
            @Override
            public void onResponse(Response<FansBean> response) {
                // A code of 0 is the only one treated as success. Any other code, a missing
                // body or a destroyed view leaves both grids as they were.
                if (response.body() != null && response.body().getCode() == 0 && getView() != null) {
                    initView(response.body().getData(), userInfo);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Rebuilds both grids on each call, replacing their adapters and click listeners.
     */
    private void initView(FansBean.DataBean data, final UserEntity.DataBean.UserInfoBean userInfo) {
        ArrayList<ShopManagerFunctionBean> arrayList = new ArrayList<>();
        ShopManagerFunctionBean shopManagerFunctionBean = new ShopManagerFunctionBean();
        ShopManagerFunctionBean shopManagerFunctionBean1 = new ShopManagerFunctionBean();
        ShopManagerFunctionBean shopManagerFunctionBean2 = new ShopManagerFunctionBean();
        boolean isChuangShi = false;
        // The yellow icon set and the flag passed to both adapters depend on serialNumber being
        // above zero, not on founderLevel, which drives the header theme in initImgLevel. A user
        // with a serial number but a founderLevel other than 1 gets yellow grid icons under the
        // plain header.
        if (userInfo.identityMark.serialNumber > 0) {
            isChuangShi = true;
            shopManagerFunctionBean.setImgId(R.mipmap.icon_nav_erweima_yellow);
            shopManagerFunctionBean1.setImgId(R.mipmap.icon_nav_saoyisao_yellow);
            shopManagerFunctionBean2.setImgId(R.mipmap.icon_dianzhang_shangjia_yellow);
        } else {
            shopManagerFunctionBean.setImgId(R.mipmap.icon_nav_erweima);
            shopManagerFunctionBean1.setImgId(R.mipmap.icon_nav_saoyisao);
            shopManagerFunctionBean2.setImgId(R.mipmap.icon_dianzhang_shangjia);
        }
        shopManagerFunctionBean.setTitle("我的二维码");
        shopManagerFunctionBean1.setTitle("扫一扫");
        shopManagerFunctionBean2.setTitle("商家入驻");
        // The order of these adds sets the grid positions handled by the click listener below: 0
        // is the QR code, 1 is scan and 2 is merchant entry.
        arrayList.add(shopManagerFunctionBean);
        arrayList.add(shopManagerFunctionBean1);
        arrayList.add(shopManagerFunctionBean2);

        ShopManagerFunctionAdapter shopManagerFunctionAdapter = new ShopManagerFunctionAdapter(mContext, arrayList, isChuangShi);
        gridView.setAdapter(shopManagerFunctionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list holds exactly three items, so positions 0 to 2 cover every cell.
                switch (position) {
                    case 0:
                        startActivity(QRCodeActivity.class);
                        break;
                    case 1:
                        //点击扫一扫二维码
                        ScanActivity.show(mContext);
                        break;
                    case 2:
                        // Merchant entry needs a non-empty real name from AccountHelper.
                        // TextUtils.isEmpty treats null as empty too, and either case shows the
                        // message dialog instead of NewlyIncreasedDialog.
                        String realName = AccountHelper.getInstance().getRealName();
                        if (TextUtils.isEmpty(realName)) {
                            showMessageDialog("您还没有进行实名认证的呢，商家入驻需要实名认证完成才能申请哦！");
                        } else {
                            NewlyIncreasedDialog dialog = new NewlyIncreasedDialog(mContext);
                            dialog.show();
                        }
                        break;
                }

            }
        });

        // Declared final so the click listener can read the tapped entry. List order is grid
        // order, so the position indexes it directly.
        final ArrayList<ShopManagerFansBean> fansBeanArrayList = new ArrayList<>();
        //店长
        ShopManagerFansBean shopManagerFansBean = new ShopManagerFansBean();
        shopManagerFansBean.setImgId(R.mipmap.icon_shop_dianzhu);
        shopManagerFansBean.setTitle("店长");
        shopManagerFansBean.setNum(data.getTotalFans100());
        // The four account types set in this method, 256, 128, 2 and 0, are passed on to
        // ShopManagerFansActivity. 256 and 128 are the same bits initUser tests for shop manager
        // and member.
        shopManagerFansBean.setAccountType(256);
        fansBeanArrayList.add(shopManagerFansBean);
        //会员
        ShopManagerFansBean shopManagerFansBean1 = new ShopManagerFansBean();
        shopManagerFansBean1.setImgId(R.mipmap.icon_shop_huiyuan);
        shopManagerFansBean1.setTitle("会员");
        shopManagerFansBean1.setNum(data.getTotalFans80());
        shopManagerFansBean1.setAccountType(128);
        fansBeanArrayList.add(shopManagerFansBean1);
        //商家
        ShopManagerFansBean shopManagerFansBean2 = new ShopManagerFansBean();
        shopManagerFansBean2.setImgId(R.mipmap.icon_shop_shangjia);
        shopManagerFansBean2.setTitle("商家");
        shopManagerFansBean2.setNum(data.getTotalFans02());
        shopManagerFansBean2.setAccountType(2);
        fansBeanArrayList.add(shopManagerFansBean2);
        //普通用户
        ShopManagerFansBean shopManagerFansBean3 = new ShopManagerFansBean();
        shopManagerFansBean3.setImgId(R.mipmap.icon_shop_yonghu);
        shopManagerFansBean3.setTitle("普通用户");
        shopManagerFansBean3.setNum(data.getTotalOrdinaryFans());
        shopManagerFansBean3.setAccountType(0);
        fansBeanArrayList.add(shopManagerFansBean3);

        ShopManagerFansAdapter shopManagerFansAdapter = new ShopManagerFansAdapter(mContext, fansBeanArrayList, isChuangShi);
        gridViewFans.setAdapter(shopManagerFansAdapter);
        gridViewFans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped entry's title and account type under the "title" and
                // "accountType" extras.
                Intent intent = new Intent(mContext, ShopManagerFansActivity.class);
                intent.putExtra("title", fansBeanArrayList.get(position).getTitle());
                intent.putExtra("accountType", fansBeanArrayList.get(position).getAccountType());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. A callback that arrives after this sees getView()
        // return null and skips its updates.
        unbinder.unbind();

    }

    /**
     * Only the bill link opens a screen; both bottom rows just show a toast.
     */
    @OnClick({R.id.tv_my_bill, R.id.ll_bottom_1, R.id.ll_bottom_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_bill://我的账单
                startActivity(UserBillActivity.class);
                break;
            case R.id.ll_bottom_1:
                showToast("开发中...");
                break;
            case R.id.ll_bottom_2:
                showToast("开发中...");
                break;
        }
    }
}
