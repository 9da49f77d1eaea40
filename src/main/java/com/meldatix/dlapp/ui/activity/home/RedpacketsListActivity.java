/*
 * Shows a screen of red packets in three tabbed pages and keeps track of an opening status that
 * comes from the server. initView builds three RedPacketFragment pages keyed 0, 1 and 2, links
 * them to the ViewPager and TabLayout, and reads a cached user's money into amount. Every onResume
 * calls OpenRedDetail, whose asynchronous response sets copewith, payStatue, isOpenVip and tid;
 * the click and long-click handlers on redlistImage then branch on payStatue. When payStatue is 1,
 * a click calls OpenVip, which reloads the current page and opens ReceiveRedpacketActivity with
 * the totals; otherwise it shows an ExcreteDialog. Dialogs can change payStatue and isOpenVip
 * through the two SignInterface callbacks.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.HomeFragmentPagerAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.Calloff;
import com.meldatix.dlapp.dialog.ExcreteDialog;
import com.meldatix.dlapp.dialog.SignInterface;
import com.meldatix.dlapp.entity.OpenRedVIPEntivity;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.entity.OpenVipAllRedEntivity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.fragment.home.RedPacketFragment;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.ViewColor;
import com.meldatix.dlapp.widget.SimplexToast;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class RedpacketsListActivity extends BaseActivity implements SignInterface {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.iv_back)
    ImageView imagViewBack;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments;

    private ArrayList<String> titles;

    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;

    @BindView(R.id.redlist_image)
    ImageView redlistImage;

    @BindView(R.id.redpack_fl)
    FrameLayout redpackFl;

    @BindView(R.id.red_packet_head)
    LinearLayout redPacketHead;

    /**
     * Balance parsed from the cached user info in initView; it stays 0 when there is no cache
     * entry or the entry parses to null. It is passed to ExcreteDialog.
     */
    private double amount;
    private UserEntity userEntity;
    private ApiService restclient;
    /**
     * Cost amount from the latest successful OpenRedDetail response, passed to ExcreteDialog; it
     * is 0 until that response arrives.
     */
    private double copewith;
    // 开通状态
    private int payStatue = 0;
    /**
     * Index of the page the pager last came to rest on; OpenVip reloads the fragment at this
     * index.
     */
    private int pos = 0;
    /**
     * Auto-renewal flag, set from the server in OpenRedDetail or by UpdataRenew, and handed to
     * Calloff on a long click.
     */
    private boolean isOpenVip = false;
    /**
     * Id from the OpenRedDetail response, passed to ExcreteDialog.
     */
    private int tid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacketslist;
    }

    @Override
    public void initView() {
        // Pads the header by the status bar height so its content starts below the status bar.
        int top = ViewColor.getStatusBarHeight(this);
        redPacketHead.setPadding(0, top, 0, 0);
        // The parse only runs when a cached value exists; getAcache is read twice, once for the
        // check and once for the parse.
        if (getAcache("userinfor") != null) {
            userEntity = new Gson().fromJson(getAcache("userinfor"), UserEntity.class);
            if (userEntity != null) {
                amount = userEntity.data.userInfo.money;
            }
        }
        imagViewBack.getLayoutParams().width = Util.getScreenWidth();
        // Keeps a 375:252 ratio to the screen width. For example, a 1080 px wide screen gives 1080
        // * 252 / 375 = 725 px of height after integer division.
        imagViewBack.getLayoutParams().height = Util.getScreenWidth() * 252 / 375;
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_content.getLayoutParams();
        params.topMargin = (int) getResources().getDimension(R.dimen.dp_205);
        // The three fragments differ only in the int stored under "key". fragments and titles are
        // filled in the same order, so position 0, 1 and 2 line up in both lists.
        RedPacketFragment mTabFragment1 = new RedPacketFragment();
        Bundle b1 = new Bundle();
        b1.putInt("key", 0);
        mTabFragment1.setArguments(b1);
        RedPacketFragment mRedPacketFragmentSpend = new RedPacketFragment();
        Bundle b2 = new Bundle();
        b2.putInt("key", 1);
        mRedPacketFragmentSpend.setArguments(b2);
        RedPacketFragment mRedPacketFragmentShare = new RedPacketFragment();
        Bundle b3 = new Bundle();
        b3.putInt("key", 2);
        mRedPacketFragmentShare.setArguments(b3);
        fragments.add(mTabFragment1);
        fragments.add(mRedPacketFragmentSpend);
        fragments.add(mRedPacketFragmentShare);
        titles.add("全部");
        titles.add("消费红包");
        titles.add("分享红包");
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(homeFragmentPagerAdapter);
        // A limit of 3 is more than the two neighbours a three-page pager can have, so all pages
        // stay created once they are built.
        viewpager.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the tabs and
        // pager in step.
        tabs.setupWithViewPager(viewpager);
        addOntabSelectedListener();

        redlistImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 0 is also the value before OpenRedDetail answers, so a long click made too early
                // shows this toast.
                if (payStatue == 0) {
                    showToast("您还未开通或权限已过期，请重新购买");
                } else {
                    Calloff dialog = new Calloff(context, isOpenVip);
                    dialog.setSignUpdataRenewInterface(RedpacketsListActivity.this);
                    dialog.show();
                }
                // Returning true consumes the long press, so the click path in myclick does not
                // run as well.
                return true;
            }
        });
    }

    // 添加监听
    private void addOntabSelectedListener() {

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both offsets are 0 only when the pager rests exactly on position. Each time that
                // happens, pos is updated and that page's fragment reloads with addData(true,
                // true, 0).
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    pos = position;
                    ((RedPacketFragment) fragments.get(position)).addData(true, true, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection also moves the pager, so a tab tap and a swipe end on the same
                // page.
                viewpager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                // Only custom tab views that are TextViews are resized, to 15 when selected and 13
                // when not; default tab views are left unchanged.
                if (null != view && view instanceof TextView) {
                    ((TextView) view).setTextSize(15);
                    ((TextView) view).setMaxLines(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view && view instanceof TextView) {
                    ((TextView) view).setTextSize(13);
                    ((TextView) view).setMaxLines(1);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.redlist_image})
    public void myclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getUserInformation(RedpacketsListActivity.class);
                break;
            case R.id.redlist_image:
                // Uses the status from the last OpenRedDetail response or from UpdaVipStatue.
                if (payStatue == 1) {
                    OpenVip();
                } else {
                    ExcreteDialog dialog = new ExcreteDialog(context,amount, copewith,tid);
                    dialog.show();
                    // Registers this activity as the dialog's SignInterface, so its callbacks
                    // below can update the status fields.
                    dialog.setSignInterface(this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the status on every resume, so the fields that the click handlers read follow
        // the server.
        OpenRedDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs only for the back key, before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getUserInformation(RedpacketsListActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开通状态
     */
    public void OpenRedDetail() {
        // Both request methods get a client from RestClients.getClient() and store it in
        // restclient before each call.
        restclient = RestClients.getClient();
        Call<OpenRedVIPEntivity> call = restclient.openVipRed();
        // enqueue returns at once, and the fields keep their previous values until onResponse
        // runs. A non-success HTTP response or a failure leaves them unchanged.
        call.enqueue(new Callback<OpenRedVIPEntivity>() {
            @Override
            public void onResponse(Response<OpenRedVIPEntivity> response) {
                if (response.isSuccess()) {
                    OpenRedVIPEntivity openRedVIPEntivity = response.body();
                    // Code 0 means success; any other code shows a message built from the code and
                    // the server's message.
                    if (openRedVIPEntivity.code == 0) {
                        copewith = openRedVIPEntivity.data.costAmount;
                        payStatue = openRedVIPEntivity.data.payStatus;
                        isOpenVip = openRedVIPEntivity.data.autoRenewals;
                        tid = openRedVIPEntivity.data.id;

                    } else {
                        SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(openRedVIPEntivity.code,
                                openRedVIPEntivity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    public void OpenVip() {
        restclient = RestClients.getClient();
        Call<OpenVipAllRedEntivity> call = restclient.openByVip();
        call.enqueue(new Callback<OpenVipAllRedEntivity>() {
            @Override
            public void onResponse(Response<OpenVipAllRedEntivity> response) {
                if (response.isSuccess()) {
                    OpenVipAllRedEntivity openRedVIPEntivity = response.body();
                    if (openRedVIPEntivity.code == 0) {

                        ((RedPacketFragment) fragments.get(pos)).addData(true, true, 0);

                        Bundle bundle = new Bundle();
                        OpenRedpacketResult.DataBean dataBean = new OpenRedpacketResult.DataBean();
                        dataBean.openAmount = openRedVIPEntivity.data.openTotalMoney;
                        dataBean.openIntegral = openRedVIPEntivity.data.openTotalIntegral;
                        // The result screen gets an OpenRedpacketResult.DataBean under "key",
                        // holding the opened money, integral and count, with businessType fixed at
                        // 0.
                        dataBean.businessType = 0;
                        dataBean.count = openRedVIPEntivity.data.count;
                        bundle.putSerializable("key", dataBean);
                        startActivity(ReceiveRedpacketActivity.class, bundle);

                    } else {
                        SimplexToast.show(context, ApiResultEnum.valueOfCodeMessage(openRedVIPEntivity.code,
                                openRedVIPEntivity.message));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    public void UpdaVipStatue(int payUpdataStatue) {
        // Lets a dialog set payStatue directly; the next click or long click branches on this
        // value until OpenRedDetail overwrites it.
        payStatue = payUpdataStatue;
    }

    @Override
    public void UpdataRenew(boolean UpdataRenewStatue) {
        // Lets a dialog set the renewal flag that the next Calloff dialog receives.
        isOpenVip = UpdataRenewStatue;
    }
}
