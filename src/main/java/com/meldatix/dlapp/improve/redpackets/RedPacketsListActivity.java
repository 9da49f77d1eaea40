/*
 * Hosts three tabbed red-packet lists and a one-key button whose behaviour depends on VIP state
 * fetched from the server. Each onResume calls OpenRedDetail, which fills payStatue, copewith,
 * isOpenVip and tid. After that, a tap either opens packets in bulk through OpenVip or shows the
 * payment dialog, and a long press shows the renewal dialog. The dialogs report changes back
 * through the SignInterface methods, which overwrite payStatue and isOpenVip until the next
 * refresh. The balance shown in the payment dialog is read once from the cached user JSON in
 * onCreate.
 */
package com.meldatix.dlapp.improve.redpackets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.Calloff;
import com.meldatix.dlapp.dialog.ExcreteDialog;
import com.meldatix.dlapp.dialog.SignInterface;
import com.meldatix.dlapp.entity.OpenRedVIPEntivity;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.entity.OpenVipAllRedEntivity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.base.activities.BasePagerActivity;
import com.meldatix.dlapp.improve.utils.TabLayoutUtils;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.home.ReceiveRedpacketActivity;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.SimplexToast;
import com.google.gson.Gson;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;

public class RedPacketsListActivity extends BasePagerActivity implements SignInterface {
    @BindView(R.id.lay_red_packets)
    LinearLayout mLayRedPackets;
    @BindView(R.id.btn_one_key)
    Button btnOneKey;
    /**
     * Rebuilt as a new list every time getFragments is called.
     */
    private ArrayList<Fragment> fragments;
    private UserEntity userEntity;
    /**
     * Balance from the cached user info; it stays 0.0 when the cache entry is absent, and it is
     * only passed on to ExcreteDialog.
     */
    private double amount;
    /**
     * VIP payment state set by OpenRedDetail or by a dialog callback. 1 makes a tap open packets,
     * and 0 blocks the long-press dialog. It is 0 until the first response arrives.
     */
    private int payStatue;
    /**
     * Cost taken from costAmount in the VIP response and handed to ExcreteDialog.
     */
    private double copewith;
    /**
     * Current auto-renew flag; it seeds the Calloff dialog and is replaced by UpdataRenew.
     */
    private boolean isOpenVip;
    /**
     * Server id of the VIP record, passed to ExcreteDialog.
     */
    private int tid;

    @Override
    protected int getContentView() {
        return R.layout.activity_red_packets_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("海量红包");
        TabLayoutUtils.setTabIndicatorWidth(mTabLayout, 15, 15);
        TabLayoutUtils.setTabWidth(mTabLayout, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayRedPackets.getLayoutParams();
        // The top offset scales with screen height by the ratio NumberUtils.divide returns for 160
        // and 667, so taller screens push the panel lower; the int cast drops any fractional
        // pixel.
        layoutParams.topMargin = (int) (DeviceUtils.getScreenHeight() * NumberUtils.divide(160.0, 667.0, 4));

        //长按：弹出自动续费设置弹窗
        btnOneKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only 0 counts as not purchased; any other payStatue value, not just 1, opens the
                // renewal dialog seeded with the current isOpenVip.
                if (payStatue == 0) {
                    showToast("您还未开通或权限已过期，请重新购买");
                } else {
                    Calloff dialog = new Calloff(mContext, isOpenVip);
                    // Registers this activity as the dialog's SignInterface, so changes made in
                    // the dialog come back through UpdaVipStatue or UpdataRenew.
                    dialog.setSignUpdataRenewInterface(RedPacketsListActivity.this);
                    dialog.show();
                }
                // Consumed, so releasing the button does not also deliver the click to
                // onViewClicked.
                return true;
            }
        });
    }

    @Override
    protected List<Fragment> getFragments() {
        fragments = new ArrayList<>();

        // A null type puts no businessType key in the query, so this first tab is unfiltered; the
        // next two tabs filter by type 1 and type 2.
        fragments.add(RedPacketsListFragment.newInstance(null));
        fragments.add(RedPacketsListFragment.newInstance(1));
        fragments.add(RedPacketsListFragment.newInstance(2));
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return mContext.getResources().getStringArray(R.array.red_packet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //获取用户信息
        if (getAcache("userinfor") != null) {
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            if (userEntity != null) {
                amount = userEntity.data.userInfo.money;
            }
        }
    }


    @OnClick(R.id.btn_one_key)
    public void onViewClicked() {
        //判断付款状态：已付款则一键开红包，否则弹出付款弹窗
        if (payStatue == 1) {
            OpenVip();
        } else {
            // A tap made before the first OpenRedDetail response passes copewith and tid as 0
            // alongside the cached balance.
            ExcreteDialog dialog = new ExcreteDialog(mContext, amount, copewith, tid);
            dialog.show();
            dialog.setSignInterface(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a VIP status that changed while another screen was
        // in front.
        OpenRedDetail();
    }

    /**
     * 获取红包VIP开通信息
     */
    public void OpenRedDetail() {
        RestClients.getClient().openVipRed()
                .enqueue(new Callback<OpenRedVIPEntivity>() {
                    @Override
                    public void onResponse(Response<OpenRedVIPEntivity> response) {
                        if (response.isSuccess()) {
                            OpenRedVIPEntivity openRedVIPEntivity = response.body();
                            // Only code 0 updates the four fields. Other codes show the server
                            // message mapped by ApiResultEnum. An unsuccessful HTTP response or an
                            // onFailure keeps the previous values silently.
                            if (openRedVIPEntivity.code == 0) {
                                copewith = openRedVIPEntivity.data.costAmount;
                                payStatue = openRedVIPEntivity.data.payStatus;
                                isOpenVip = openRedVIPEntivity.data.autoRenewals;
                                tid = openRedVIPEntivity.data.id;
                            } else {
                                SimplexToast.show(mContext, ApiResultEnum.valueOfCodeMessage(openRedVIPEntivity.code, openRedVIPEntivity.message));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * 一键开通红包
     */
    public void OpenVip() {
        RestClients.getClient().openByVip()
                .enqueue(new Callback<OpenVipAllRedEntivity>() {
                    @Override
                    public void onResponse(Response<OpenVipAllRedEntivity> response) {
                        if (response.isSuccess()) {
                            OpenVipAllRedEntivity openRedVIPEntivity = response.body();
                            if (openRedVIPEntivity.code == 0) {
                                //打开领取结果页面
                                Bundle bundle = new Bundle();
                                // The bulk result is packed into the same DataBean type and "key"
                                // extra that the list adapter uses for a single packet, with count
                                // and totals taken from the response.
                                OpenRedpacketResult.DataBean dataBean = new OpenRedpacketResult.DataBean();
                                dataBean.openAmount = openRedVIPEntivity.data.openTotalMoney;
                                dataBean.openIntegral = openRedVIPEntivity.data.openTotalIntegral;
                                dataBean.businessType = 0;
                                dataBean.count = openRedVIPEntivity.data.count;
                                bundle.putSerializable("key", dataBean);
                                startActivity(ReceiveRedpacketActivity.class, bundle);
                            } else {
                                SimplexToast.show(mContext, ApiResultEnum.valueOfCodeMessage(openRedVIPEntivity.code, openRedVIPEntivity.message));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showToast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public void UpdaVipStatue(int payUpdataStatue) {
        // Lets a dialog switch the button's behaviour at once; the next onResume overwrites the
        // value again from the server.
        payStatue = payUpdataStatue;
    }

    @Override
    public void UpdataRenew(boolean UpdataRenewStatue) {
        // Keeps the flag in step with the dialog, so the next long press shows the new renewal
        // state.
        isOpenVip = UpdataRenewStatue;
    }
}
