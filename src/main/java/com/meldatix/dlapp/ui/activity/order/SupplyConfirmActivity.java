/*
 * Builds an order-confirmation screen from cart items passed in the intent. It groups the items by
 * supplier name, shows the default shipping address, totals the goods and deduction amounts,
 * fetches postage for that address, preselects a usable coupon, and on pay submits a create-order
 * request and opens a payment dialog. initView groups the items once. initData asks for coupons,
 * and every onResume resets the totals and reloads the address, which then sums prices and
 * requests postage. The coupon and postage callbacks both rewrite the total through the shared
 * lastMoney, couponsMoney and displayAmount, in whichever order they arrive. Leave-message
 * callbacks write notes into the same item objects that are later submitted.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.SupplyConfirmAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.GoodsOrderCouponsDialog;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.AddressListResult;
import com.meldatix.dlapp.entity.CreateOrderBean;
import com.meldatix.dlapp.entity.LocalServerEntity;
import com.meldatix.dlapp.entity.LocalServerNumEntity;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.entity.OrderResponseEntity;
import com.meldatix.dlapp.entity.PromotionBean;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.afterSales.OnOrderCancelInterface;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.supplier.ShopOrderPostTage;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.me.AddressesActivity;
import com.meldatix.dlapp.ui.activity.me.AdrAddActivity;
import com.meldatix.dlapp.ui.activity.me.VerifyActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.widget.MyGridLayoutManager;
import com.quavelor.library.utils.DialogHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

/**
 * Implements OnLeaveMessageInterface so the list adapter can hand per-item buyer notes back
 * through onLeaveMessage.
 */
public class SupplyConfirmActivity extends BaseActivity implements OnLeaveMessageInterface {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.confirm_order)
    LinearLayout confirmOrder;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private int allNum;
    /**
     * Items exactly as received in the intent, in their original order; the adapter gets this
     * alongside the grouped map.
     */
    private ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> list;
    @BindView(R.id.supplyconfitm_ll)
    LinearLayout supplyconfitmLl;
    private SupplyConfirmAdapter supplyConfirmAdapter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Rebuilt on each address load as "goodsId:specId:count" strings; postage holds
     * "goodsId:count" strings, which are what the postage request sends.
     */
    private List<String> listgoods = new ArrayList<>();
    private List<String> postage = new ArrayList<>();
    /**
     * allPrice is the cash total of goods after promotions; allDedution is the amount shown after
     * "抵" in the total line. Both are zeroed in onResume before being summed again.
     */
    private double allPrice = 0.00, allDedution = 0.00;
    private double totalPostage = 0.00;
    /**
     * Goods plus postage before any coupon; it stays 0 until postage arrives, and the coupon
     * callback uses a value above 0 as the sign that postage is already known.
     */
    private double displayAmount = 0.00;
    /**
     * Id of the address flagged default, kept as a string; it stays null if no address is flagged,
     * and the pay button then refuses to order.
     */
    private String addressId;

    private AddressListResult addressEntity;
    private ApiService restclient;
    private List<LocalServerEntity> mListGoods;
    private List<LocalServerNumEntity> localServerNumEntityList;
    /**
     * Set from the postage response; when true, ordering requires a real name on the account.
     */
    private boolean mNeedRealName;
    private String orderid;
    /**
     * Supplier name to that supplier's items. It is a HashMap, so key order is not insertion
     * order; the order building and onLeaveMessage both index by this map's keySet order.
     */
    private Map<String, ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> mapList = new HashMap<>();
    private String type = "";

    /**
     * Same keys as mapList, with one ItemsBean per cart item in the same order as the matching
     * mapList list, so a supplier index plus item index finds the same item in both.
     */
    private Map<String, ArrayList<CreateOrderBean.ItemsBean>> createOrderMapList = new HashMap<>();
    /**
     * Flat list reused for each order submission; it is cleared and refilled in
     * getCreateOrderBean.
     */
    private ArrayList<CreateOrderBean.ItemsBean> createOrderList = new ArrayList<>();
    private CreateOrderBean createOrderBean = new CreateOrderBean();
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_coupons_count)
    TextView tvCouponsCount;
    @BindView(R.id.tv_coupons_des)
    TextView tvCouponsDes;
    /**
     * Coupon query strings of the form "goodsId:specId:count", one per cart item, built once in
     * initView.
     */
    private ArrayList<String> arrayListCoupons = new ArrayList<>();
    /**
     * Amount of the currently selected coupon, 0 while none is loaded; it is not reset in
     * onResume, so a recomputed total keeps the selected coupon taken off.
     */
    private double couponsMoney = 0.00;
    /**
     * Stays null when no coupon list has loaded, and is sent as-is in the order request.
     */
    private String couponId;
    private int roomId;
    private int id;

    private double lastMoney; //剩余钱就行优惠券抵扣
    private OrderPayDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplyconfirm;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        setTextContent(R.id.common_head_title, "确认订单");
        // The intent must carry a serializable "list" extra, because the loop below iterates it
        // directly.
        list = (ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>) getIntent().getSerializableExtra("list");
        // type stays "" unless a non-empty "type" extra is given; getCreateOrderBean reads it to
        // set fromCart.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }

        // Example: items A (supplier S1), B (S2), C (S1) give mapList {S1:[A,C], S2:[B]} and
        // createOrderMapList {S1:[a,c], S2:[b]}, while the coupon strings follow the input order
        // A, B, C.
        for (ShoppingCarListNewEntity.DataBean.ListBean listBean : list) {
            ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> temp = mapList.get(listBean.getSupplierName());
            // This local shadows the field of the same name, so the field list stays empty here.
            ArrayList<CreateOrderBean.ItemsBean> createOrderList = createOrderMapList.get(listBean.getSupplierName());
            if (createOrderList == null) {
                createOrderList = new ArrayList<>();
            }
            if (temp == null) {
                temp = new ArrayList<>();
            }
            CreateOrderBean.ItemsBean itemsBean = new CreateOrderBean.ItemsBean();
            itemsBean.goodsId = listBean.getGoodsId();
            itemsBean.specId = listBean.getSpecId();
            itemsBean.quantity = listBean.getGoodsCount();
            itemsBean.cartId = listBean.getId();
            createOrderList.add(itemsBean);
            temp.add(listBean);
            // Putting the list back on every pass is what stores a newly created list; for an
            // existing key it replaces the entry with the same object.
            createOrderMapList.put(listBean.getSupplierName(), createOrderList);
            mapList.put(listBean.getSupplierName(), temp);
            String s = listBean.getGoodsId() + ":" + listBean.getSpecId() + ":" + listBean.getGoodsCount();
            arrayListCoupons.add("" + s);
        }//遍历分组 end
    }

    @Override
    public void initData() {
        // Sends the per-item coupon strings to get the coupons usable for this order.
        RestClients.getClient().getCouponsUseOrderList(arrayListCoupons).enqueue(new retrofit.Callback<ApiResult<PageResult<MyCouponsEntity>>>() {
            @Override
            public void onResponse(Response<ApiResult<PageResult<MyCouponsEntity>>> response) {
                // A non-success response or a nonzero code hides the coupon row; a network failure
                // goes to the empty onFailure and leaves the row as it was.
                if (response.isSuccess() && response.body() != null && response.body().getCode() == 0) {
                    final List<MyCouponsEntity> list = response.body().getData().getList();
                    // The first coupon is preselected and its amount is taken off: here when
                    // postage has arrived first, else once it arrives.
                    if (list.size() != 0) {
                        llCoupons.setVisibility(View.VISIBLE);
                        tvCouponsCount.setText("可用" + list.size() + "张");
                        // The condition is cast to int for display, so a fractional threshold such
                        // as 99.5 shows as 99.
                        tvCouponsDes.setText("满" + (int) list.get(0).conditions + "减" + list.get(0).moneyDesc);
                        couponsMoney = list.get(0).money;
                        couponId = "" + list.get(0).id;
                        list.get(0).flag = true;
                        // With postage already in, the coupon is taken off at once, e.g. 108 - 10
                        // = 98; otherwise getpostage subtracts couponsMoney when it arrives.
                        if (displayAmount > 0) {
                            lastMoney = DoubleUtils.sub(displayAmount, couponsMoney);
                            tvCount.setText(Html.fromHtml(String.format(Locale.CHINA, "合计：¥%.2f + %.2f抵", lastMoney, allDedution)));
                        }
                        tvCouponsDes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog gets the same list, so the flag fields mark the
                                // current choice when it is reopened.
                                final GoodsOrderCouponsDialog dialog = new GoodsOrderCouponsDialog(context, list);
                                dialog.setOnOrderCancelInterface(new OnOrderCancelInterface() {
                                    @Override
                                    public void onOrderCancelItem(int pos) {
                                        dialog.dismiss();
                                        tvCouponsDes.setText("满" + (int) list.get(pos).conditions + "减" + list.get(pos).moneyDesc);
                                        couponId = "" + list.get(pos).id;
                                        // Switching coupons adds the old amount back before
                                        // subtracting the new one, e.g. lastMoney 98, old 10, new
                                        // 20 gives 108, then 88.
                                        lastMoney += couponsMoney;
                                        couponsMoney = list.get(pos).money;
                                        lastMoney = DoubleUtils.sub(lastMoney, couponsMoney);
                                        tvCount.setText(Html.fromHtml(
                                                String.format(Locale.CHINA, "合计：¥%.2f + %.2f抵",
                                                        lastMoney, allDedution)));
                                        // Moves the selected flag to the chosen coupon so the
                                        // dialog shows it next time.
                                        setFlagData(list, pos);
                                    }
                                });
                                dialog.show();
                            }
                        });
                    } else {
                        llCoupons.setVisibility(View.GONE);
                    }
                } else {
                    llCoupons.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Sets flag true only at index pos and false everywhere else; a pos outside the list leaves
     * every flag false.
     */
    private void setFlagData(List<MyCouponsEntity> myList, int pos) {
        for (int i = 0; i < myList.size(); i++) {
            if (i == pos) {
                myList.get(i).flag = true;
            } else {
                myList.get(i).flag = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getAddress adds to these sums and lists again, so they must be cleared first, or
        // returning from the address screen would double the totals.
        allPrice = 0;
        allDedution = 0;
        mNeedRealName = false;
        listgoods.clear();
        postage.clear();
        getAddress();
    }

    /**
     * Loads the addresses, shows the default one, then builds the item list and totals and
     * requests postage; with no addresses it prompts for login or for a new address instead.
     */
    private void getAddress() {
        RestClients.getClient().getAddress()
                .enqueue(new retrofit.Callback<AddressListResult>() {
                    @Override
                    public void onResponse(Response<AddressListResult> response) {
                        if (response.isSuccess()) {
                            addressEntity = response.body();
                            // The body is read without a null check; only code 0 proceeds.
                            if (addressEntity.code == 0) {
                                if (addressEntity.data.list != null && addressEntity.data.list.size() > 0) {
                                    // Every entry is scanned, so if several are flagged default
                                    // the last one wins; if none is, the fields keep their earlier
                                    // text and addressId keeps its previous value.
                                    for (int i = 0; i < addressEntity.data.list.size(); i++) {
                                        if (addressEntity.data.list.get(i).defaultAddress) {
                                            tvName.setText("收货人：" + addressEntity.data.list.get(i).name);
                                            tvNumber.setText(addressEntity.data.list.get(i).mobile);
                                            tvAddress.setText("收货地址：" + addressEntity.data.list.get(i).provinceName
                                                    + addressEntity.data.list.get(i).cityName
                                                    + addressEntity.data.list.get(i).countyName
                                                    + "\n" + addressEntity.data.list.get(i).detail + "");
                                            addressId = "" + addressEntity.data.list.get(i).id;
                                        }
                                    }
                                    //设置商品列表
                                    supplyConfirmAdapter = new SupplyConfirmAdapter(context, list, mapList, addressId);
                                    // The adapter is rebuilt on each address load so that it
                                    // receives the current addressId.
                                    supplyConfirmAdapter.setOnLeaveMessageInterface(SupplyConfirmActivity.this);

                                    // A single-column grid with scrolling disabled.
                                    MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 1);
                                    gridLayoutManager.setScrollEnabled(false);
                                    gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                                    listView.setLayoutManager(gridLayoutManager);
                                    listView.setHasFixedSize(true);
                                    listView.setAdapter(supplyConfirmAdapter);
                                    List<String> keylist = new ArrayList<>(mapList.keySet());

                                    // Walks each supplier's items in keySet order, adding every
                                    // item's price, deduction and query strings.
                                    for (String key : keylist) {
                                        ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> temp = mapList.get(key);
                                        for (ShoppingCarListNewEntity.DataBean.ListBean listBean : temp) {
                                            PromotionBean promotionBean = listBean.getPromotion();
                                            if (promotionBean != null) {
                                                // Type 1 adds price × expression × count to the
                                                // deduction, e.g. 10 × 5 × 2 = 100. Type 2 treats
                                                // the expression as a percentage of price, e.g. 10 ×
                                                // 80 / 100 × 2 = 16 added to allPrice. Other types
                                                // add nothing to allPrice. The expression must parse
                                                // as an integer, or parseInt throws.
                                                switch (promotionBean.getType()) {
                                                    case 1:
                                                        allDedution += listBean.getShopPrice() * Integer.parseInt(listBean.getPromotion().getPriceExpression()) * listBean.getGoodsCount();
                                                        break;
                                                    case 2:
                                                        allPrice += listBean.getShopPrice() * Integer.parseInt(listBean.getPromotion().getPriceExpression()) / 100.0 * listBean.getGoodsCount();
                                                        break;
                                                }
                                            } else {
                                                allPrice += listBean.getShopPrice() * listBean.getGoodsCount();
                                            }
                                            // Every item's own deduction is added whether or not
                                            // it has a promotion.
                                            allDedution += listBean.getDeduction() * listBean.getGoodsCount();
                                            listgoods.add(listBean.getGoodsId() + ":" + listBean.getSpecId() + ":" + listBean.getGoodsCount());
                                            postage.add(listBean.getGoodsId() + ":" + listBean.getGoodsCount());
                                        }
                                    }
                                    // Postage depends on both the item counts and the chosen
                                    // address, so it is requested only after both are known.
                                    getpostage(addressId);
                                } else {
                                    // The access token is compared with a fixed string to choose
                                    // between a login prompt (cancelling closes the screen) and an
                                    // add-address prompt (cancelling only closes the dialog).
                                    if (SharedPreferenceUtil.getAccessToken().equals("Basic YOUR_CLIENT_CREDENTIALS")) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("系统提示")
                                                .setMessage("您还没有登录是否去登录？")
                                                .setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                //跳转登录界面
                                                                startActivity(new Intent(context, LoginActivity.class));
                                                            }
                                                        })
                                                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                }).show();
                                    } else {
                                        new AlertDialog.Builder(context)
                                                .setTitle("系统提示")
                                                .setMessage("您还没有设置收货地址，是否现在设置？")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        // "0" is stored under addresstype before adding an
                                                        // address, and "1" before opening the address list,
                                                        // for the opened screen to read.
                                                        setAcache("addresstype", "0");
                                                        startActivity(new Intent(context, AdrAddActivity.class));
                                                    }
                                                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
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
     * 获取运费
     */
    private void getpostage(String addrId) {
        // Requests postage for the "goodsId:count" list and the given address id; the result sets
        // the displayed total and the real-name requirement.
        RestClients.getClient().getShopOrderPostage(postage, addrId).enqueue(new ApiResultCallback<ShopOrderPostTage>() {

            @Override
            public void onSuccess(ShopOrderPostTage data) {
                Log.d(TAG, "onSuccess: " + data);
                totalPostage = data.getTotalPostage();
                // Stored for establishOrder, which checks it before submitting.
                mNeedRealName = data.isNeedRealName();
                displayAmount = 0;
                // Total is goods plus postage minus the selected coupon, e.g. 100 + 8 - 10 = 98.
                // couponsMoney stays 0 until a coupon list has loaded (which then takes it off).
                displayAmount = DoubleUtils.add(allPrice, totalPostage);
                lastMoney = DoubleUtils.sub(displayAmount, couponsMoney);
                tvCount.setText(Html.fromHtml(
                        String.format(Locale.CHINA, "合计：¥%.2f + %.2f抵"
                                , lastMoney, allDedution)));
            }

            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles back, pay and address-row taps.
     */
    @OnClick({R.id.back, R.id.tv_pay_order, R.id.address_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.address_ll:
                // Opens the address list; on return, onResume reloads the address and recomputes
                // all totals.
                setAcache("addresstype", "1");
                startActivity(new Intent(context, AddressesActivity.class));
                break;
            case R.id.tv_pay_order:
                // A missing refresh token sends the user to login instead of creating the order.
                if (SharedPreferenceUtil.getrefreshToken() == null) {
                    startActivity(LoginActivity.class);
                } else {
                    establishOrder();
                }
                break;
        }
    }


    /**
     * 关闭除主界面之外的界面
     */
    private void closeOtherActivity() {
        AppManager.getInstance().killOtherActivity(context, MainActivity.class);
    }

    /**
     * Back finishes the screen before the key is passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }

    private void establishOrder() {
        // Ordering stops until an address id exists, which requires a default address to have been
        // found.
        if (TextUtils.isEmpty(addressId)) {
            showToast("请先选择收货地址");
            return;
        }
        // When postage reported a real-name requirement and the account has none, a dialog offers
        // the verification screen and nothing is submitted.
        if (mNeedRealName
                && TextUtils.isEmpty(AccountHelper.getInstance().getRealName())) {
            DialogHelper
                    .getConfirmDialog(this, "系统提示", "订单中包含进口产品，请前往实名认证设置。",
                            "去设置", "取消", false,
                            (dialog, which) -> startActivity(VerifyActivity.class),
                            (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            restclient = RestClients.getClient();
            // Fills createOrderBean from the grouped items, address and coupon right before the
            // request is sent.
            getCreateOrderBean();
            Call<OrderResponseEntity> call = restclient.createOrder(createOrderBean);
            call.enqueue(new retrofit.Callback<OrderResponseEntity>() {
                @Override
                public void onResponse(Response<OrderResponseEntity> response) {
                    if (!response.isSuccess()) {
                        return;
                    }
                    OrderResponseEntity orderResponseEntity = response.body();
                    if (orderResponseEntity != null) {
                        if (orderResponseEntity.code == 0) {
                            Logger.json(response.body().toString());
                            orderid = "" + orderResponseEntity.data.orderId;
                            // The amount shown for payment comes from the server, totalAmount
                            // minus couponMoney (e.g. 108 - 10 = 98), not from the local
                            // lastMoney.
                            dialog = new OrderPayDialog(context, 0, SupplyConfirmActivity.this,
                                    orderResponseEntity.data.totalAmount - orderResponseEntity.data.couponMoney,
                                    orderResponseEntity.data.integral,
                                    orderResponseEntity.data.shipping, orderResponseEntity.data.orderId, 0,
                                    false, 1);
                            // Not cancelable, so only the dialog's own controls can close it;
                            // onStop also dismisses it.
                            dialog.setCancelable(false);
                            dialog.setFrom(type);
                            dialog.show();
                        } else {
                            // A nonzero code is turned into a message through ApiResultEnum, using
                            // the server's own message as input.
                            showToast(ApiResultEnum.valueOfCodeMessage(orderResponseEntity.code, orderResponseEntity.message));
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showToast("网络异常，请稍后重试");
                }
            });
        }
    }

    /**
     * An empty type sets fromCart true and "buy" sets it false; any other value leaves fromCart as
     * it was.
     */
    private void getCreateOrderBean() {
        //createOrderBean.fromCart 判断是否从购物车下单
        if (TextUtils.isEmpty(type)) {
            createOrderBean.fromCart = true;
        } else if (type.equals("buy")) {
            createOrderBean.fromCart = false;
        }
        createOrderBean.addressId = addressId; //地址
        createOrderBean.couponId = couponId;//优惠券id
        // 遍历商品列表
        createOrderList.clear();
        List<String> keylist = new ArrayList<>(mapList.keySet());
        // Both maps have the same key set, so their sizes match and each key from mapList finds
        // its ItemsBean list; items go out supplier by supplier in keySet order.
        for (int i = 0; i < createOrderMapList.size(); i++) {
            ArrayList<CreateOrderBean.ItemsBean> itemsBeans = createOrderMapList.get(keylist.get(i));
            for (int j = 0; j < itemsBeans.size(); j++) {
                createOrderList.add(itemsBeans.get(j));
            }
        }
        createOrderBean.items = createOrderList;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the payment dialog when the screen stops so it does not stay attached to a
        // hidden activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 商家留言
     */
    @Override
    public void onLeaveMessage(int onePos, int twoPos, String message) {
        // onePos is taken as an index into mapList's keySet order and twoPos as the item index
        // within that supplier. The note is set on the same ItemsBean object that
        // getCreateOrderBean later sends, so it goes out with the next order.
        List<String> keylist = new ArrayList<>(mapList.keySet());
        ArrayList<CreateOrderBean.ItemsBean> itemsBeans = createOrderMapList.get(keylist.get(onePos));
        CreateOrderBean.ItemsBean itemsBeans1 = itemsBeans.get(twoPos);
        itemsBeans1.userNote = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity.
        ButterKnife.bind(this);
    }

}
