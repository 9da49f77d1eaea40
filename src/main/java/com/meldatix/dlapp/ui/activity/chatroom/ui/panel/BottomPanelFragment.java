/*
 * Bottom bar of the live chat room, which wires the barrage, gift and goods buttons and keeps a
 * goods count and list up to date from the server. The barrage and gift buttons open their panels
 * only after login checks, and the barrage button also checks the mute state. A broadcast with
 * action "liveplay" and an "id" extra starts a request for the first page of goods. The receiver
 * is registered in initData and unregistered in onDestroy. On a successful response with code 0,
 * the count label and listBeans are updated on the UI thread, and the goods dialog reads that same
 * list when clicked.
 */
package com.meldatix.dlapp.ui.activity.chatroom.ui.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.dialog.LiveGoodsDialog;
import com.meldatix.dlapp.entity.LiveGoodsListEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.chatroom.model.NeedLoginEvent;
import com.meldatix.dlapp.ui.activity.chatroom.utils.DataInterface;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class BottomPanelFragment extends BaseFragment {

    private static final String TAG = "BottomPanelFragment";
    @BindView(R.id.live_good_count)
    TextView liveGoodCount;
    @BindView(R.id.live_good_ll)
    LinearLayout liveGoodLl;
    @BindView(R.id.btn_input)
    ImageView btnInput;
    @BindView(R.id.btn_heart)
    ImageView btnHeart;
    @BindView(R.id.btn_gift)
    ImageView btnGift;
    @BindView(R.id.btn_barrage)
    ImageView btnBarrage;
    @BindView(R.id.button_panel)
    RelativeLayout buttonPanel;
    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    @BindView(R.id.gift_panel)
    GiftPanel giftPanel;
    /**
     * The first page and page size are sent as query values, and nothing here changes them, so at
     * most one page of 10 is requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private ApiService restclient;
    private LiveGoodsListEntity liveGoodsListEntity;
    /**
     * The same list object is handed to each LiveGoodsDialog, and it is cleared and refilled on
     * the UI thread after each successful fetch.
     */
    private List<LiveGoodsListEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    private ACache cache;
    /**
     * Optional: when it is null, a muted user's input attempt is refused without any warning.
     */
    private BanListener banListener;

    public void setBanListener(BanListener banListener) {
        this.banListener = banListener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bottombar;
    }

    @Override
    protected void initView() {
        cache = ACache.get(getActivity());
        inputPanel.setVisibility(View.VISIBLE);
        // The panel starts in type 1, and the barrage button switches it to type 2.
        inputPanel.setType(1);

        btnBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens only for a logged-in, unmuted user; otherwise isLoginAndCanInput
                // has already posted the login event or the ban warning.
                if (isLoginAndCanInput()) {
                    inputPanel.setVisibility(View.VISIBLE);
                    inputPanel.setType(2);
                }
            }
        });
        btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only login is checked here, so a muted user can still open the gift panel.
                if (isLogin()) {
                    giftPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        //点击商品列表
        liveGoodLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from whatever listBeans holds at click time, which is empty
                // until a fetch succeeds.
                LiveGoodsDialog dialog = new LiveGoodsDialog(context,listBeans);
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        regs();
    }

    /**
     * The receiver fires only for broadcasts whose action equals this string.
     */
    private String ACTION ="liveplay";
    private void regs() {
        recevir = new MyBroadCastRecevir();
        IntentFilter iFilter = new IntentFilter(ACTION);
        // The receiver is registered on the activity, so it must be unregistered in onDestroy.
        getActivity().registerReceiver(recevir, iFilter);

    }
    private BottomPanelFragment.MyBroadCastRecevir recevir;
    public class MyBroadCastRecevir extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "id" extra gives null, which is passed unchanged to the request.
            String id = intent.getStringExtra("id");
            getLivePlayShopList(id);
        }
    }
    @Override
    public void onDestroy() {
        // This requires regs to have run, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        getActivity().unregisterReceiver(recevir);
        super.onDestroy();
    }
    public void getLivePlayShopList(String id){


        // For example, {pageNum=1, pageSize=10} is sent with the live id to getLiveGoods.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if(!SharedPreferenceUtil.hasAccessToken()){
            restclient = RestClients.getClient();
        }else {
            restclient = RestClients.getClient();
        }
        Call<LiveGoodsListEntity> call = restclient.getLiveGoods(id,map);
        // enqueue returns immediately, and the callbacks below run when the request completes.
        call.enqueue(new Callback<LiveGoodsListEntity>() {
            @Override
            public void onResponse(final Response<LiveGoodsListEntity> response) {

                // Responses without HTTP success produce no UI change.
                if (response.isSuccess()) {
                    liveGoodsListEntity = response.body();


                    if (liveGoodsListEntity.code != 0) {

                        // A nonzero business code is turned into a message by ApiResultEnum and
                        // shown, and the list and count keep their previous values.
                        showError(ApiResultEnum.valueOfCodeMessage(liveGoodsListEntity.code, liveGoodsListEntity.message));
                    } else {
                        //添加数据
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Posting to the count label runs the update on the UI thread, the
                                // same thread on which the dialog reads listBeans.
                                liveGoodCount.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listBeans.clear();
                                        // Concatenating with an empty string turns total into
                                        // decimal text, for example 25 becomes "25".
                                        liveGoodCount.setText(""+liveGoodsListEntity.data.total);
                                        // The count comes from the server's total, not from the
                                        // list size, so a total of 25 can show while the list
                                        // holds 10 items.
                                        listBeans.addAll(liveGoodsListEntity.data.list);
                                    }
                                });
                            }
                        }).start();

                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * Always returns false, so the fragment never consumes a back press.
     */
    public boolean onBackAction() {
        return false;
    }

    /**
     * 是否登录检测
     */
    public boolean isLogin() {
        boolean isLogin;
        // When the user is not logged in, a NeedLoginEvent(true) is posted on the default EventBus
        // and false is returned.
        if (DataInterface.isLoginStatus()) {
            //如果已经登录
            isLogin = true;
        } else {
            //没有登录
            EventBus.getDefault().post(new NeedLoginEvent(true));
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * 登录及禁言检测
     */
    public boolean isLoginAndCanInput() {
        boolean canInput;
        // Login is checked first, so a logged-out user gets the login event, not a ban warning,
        // even if the ban flag is set.
        if (DataInterface.isLoginStatus()) {
            //如果已经登录
            if (DataInterface.isBanStatus()) {
                //如果自己已经被禁言
                if (banListener != null) {
                    banListener.addBanWarn();
                }
                canInput = false;
            } else {
                canInput = true;
            }
        } else {
            //没有登录
            EventBus.getDefault().post(new NeedLoginEvent(true));
            canInput = false;
        }
        return canInput;
    }

    /**
     * Call this only after the views are bound, because inputPanel is null before binding.
     */
    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        inputPanel.setPanelListener(listener);
    }

    /**
     * Implemented by the host to show a mute warning when a banned user tries to open input.
     */
    public interface BanListener {
        void addBanWarn();
    }
}
