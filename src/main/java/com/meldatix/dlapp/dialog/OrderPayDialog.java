/*
 * Shows the checkout dialog for an order. It splits the amount due among the user's cached
 * balance, points and honor points, lets the user pick how to pay the rest, and starts that
 * payment. initView reads the cached user record, then one of two calculators
 * (handleAmountCalculate for payOrderType 0, handlePayCodeAmountCalculate otherwise) fills
 * mParamsMap with price and orderType, updates the labels and rebuilds the payment list through
 * initPaymentMode; the balance and honor toggles rerun a calculator. On confirm, a fully covered
 * amount opens InputPassword; otherwise payOrder posts mParamsMap to createPay and hands the
 * returned parameters to Alipay or WeChat. The Alipay result comes back on mHandler, which calls
 * the matching server callback and then getUserInformation, which refreshes the cached user and
 * closes the purchase screens.
 */
package com.meldatix.dlapp.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.base.BaseDialog;
import com.meldatix.dlapp.entity.AdRedPayEntity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.OrderPayEntity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.ScanActivity;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.ScanResultActivity;
import com.meldatix.dlapp.ui.activity.advertising.AdvertisingDraftActivity;
import com.meldatix.dlapp.ui.activity.advertising.SendAdvertisingActivity;
import com.meldatix.dlapp.ui.activity.advertising.WriteAdRedActivity;
import com.meldatix.dlapp.ui.activity.locallife.ChooseDishActivity;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerDetailActivity;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerOrderActivity;
import com.meldatix.dlapp.ui.activity.order.SupplyConfirmActivity;
import com.meldatix.dlapp.ui.activity.order.SurceOrderActivity;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.JSONFormat;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.utils.alipay.AuthResult;
import com.meldatix.dlapp.utils.alipay.PayResult;
import com.meldatix.dlapp.widget.SimplexToast;
import com.google.gson.Gson;
import com.quavelor.library.widget.NoScrollListView;
import com.squareup.okhttp.ResponseBody;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class OrderPayDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.listView)
    NoScrollListView listView;
    /**
     * A new adapter is created by initPaymentMode on every recalculation, so this always points at
     * the list currently shown.
     */
    private OrderPayAdapter adapter;

    @BindView(R.id.order_select)
    LinearLayout orderSelect;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.order_total_ll)
    LinearLayout orderTotalLl;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.pay_payment)
    TextView payPayment;
    private Context context;
    /**
     * Parallel arrays of icons and labels for the payment rows, paired by index in
     * initPaymentMode. Each calculator replaces both: two entries (Alipay, WeChat) while money is
     * still owed, or one entry (balance) when nothing remains.
     */
    private int[] imgList;
    private String[] payType;
    /**
     * Index of the chosen payment row. Row 0 means Alipay in onClick and is also the default, so
     * the first row shows as checked before any tap. Rebuilding the list does not reset it.
     */
    private int selectedPosition = 0;

    /**
     * Whether the account balance is applied to the amount due. It starts true for any
     * payOrderType other than 0 and is flipped by the balance icon.
     */
    private boolean isOpen = false;
    /**
     * True when the computed remaining amount is zero or less. In that case confirm opens the
     * password dialog instead of an external payment.
     */
    private boolean isAdequate = true;

    /**
     * Money part of the order. For payOrderType 0, initView clamps a negative value to zero before
     * showing it.
     */
    private double mTotalOrderMoney;
    private double mTotalOrderIntegral;
    private double mTotalOrderPostage;


    /**
     * Balance, points and honor points taken from the cached user record; all three stay 0 when no
     * record is cached. When the balance is not applied, a negative balance is added to the amount
     * due.
     */
    private double mUserMoney;
    private double mUserIntegral;
    private double mHonorPoints;
    /**
     * Request body for createPay, filled in stages: the calculators set orderType, price and
     * useHonorPoints, onClick sets channelId and payOrder sets orderId. Keys are overwritten on
     * recalculation, never removed.
     */
    private Map<String, String> mParamsMap = new HashMap<>();
    /**
     * Body for callbackPay and backPay. payOrder adds the trade number under tradeNo or
     * payOrderNo, and payCallback or BackPay adds the order reference before sending.
     */
    private Map<String, String> callbackMap = new HashMap<>();
    private Map<String, String> adReBackPayMap = new HashMap<>();

    private String orderid;
    /**
     * Purchase flow selector. 0 is the regular order that uses points and honor points; other
     * values match the PAY_ORDER_TYPE constants and take the simpler balance-only calculation.
     */
    private int payOrderType = 0;
    private int type = 0;
    private Activity activity;
    private boolean mIsSelectHoner;
    /**
     * The honor points row is shown when this is above 0. With the value 2, the honor toggle is
     * ignored.
     */
    private int isDisplay;
    /**
     * 1 when honor points are applied and 0 otherwise; it is handed to InputPassword with the
     * order.
     */
    private int honor = 0;
    /**
     * Body for localbackPay. It holds rechargeOrderNo from payOrder and orderId from LocalBack.
     */
    private Map<String, String> LocalbackMap = new HashMap<>();

    private String pay_trade_no;


    /**
     * Only stores the arguments. The bound views do not exist until onCreate, so no calculation
     * can run here.
     */
    public OrderPayDialog(Context context, int type, Activity activity, double totalOrderMoney, double totalOrderIntegral, double totalOrderPostage, String orderid, int payOrderType, boolean isHoner,
                          int isDisplay) {
        super(context);
        this.context = context;
        this.mTotalOrderMoney = totalOrderMoney;
        this.mTotalOrderIntegral = totalOrderIntegral;
        this.mTotalOrderPostage = totalOrderPostage;
        this.orderid = orderid;
        this.activity = activity;
        this.payOrderType = payOrderType;
        this.type = type;
        this.mIsSelectHoner = isHoner;
        this.isDisplay = isDisplay;
    }


    @BindView(R.id.iv_money_select)
    ImageView mIvMoneySelect;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_integral)
    TextView mTvPayIntegral;
    @BindView(R.id.iv_honer_select)
    ImageView mIvHonerSelect;
    @BindView(R.id.tv_pay_honer)
    TextView mTvPayHoner;
    @BindView(R.id.iv_pay_dialog_close)
    ImageView mIvPayDialogClose;
    @BindView(R.id.tv_total_price_info)
    TextView mTvTotalPriceInfo;
    @BindView(R.id.tv_pay_dialog_confirm)
    TextView mTvPayDialogConfirm;

    @BindView(R.id.layout_honer)
    LinearLayout mLayoutHoner;
    @BindView(R.id.layout_integral)
    LinearLayout mLayoutIntegral;
    private ApiService client;
    private ACache cache;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding must come before initView, which reads and writes the bound views.
        ButterKnife.bind(this);
        // initView needs the cache both to record the order and to read the user record, so the
        // cache is obtained first.
        cache = ACache.get(context);
        initView();
    }

    /**
     * Chooses what the close icon does for type 0: "buy" closes only the confirm screen. The
     * default empty string takes the other branch, which also reopens the cart.
     */
    private String from = "";

    public void setFrom(String from) {
        this.from = from;
    }


    /**
     * Builds one unchecked entry per icon and attaches a fresh adapter, so the list reflects the
     * latest imgList and payType. Taps only store the row index and redraw; the checkmark comes
     * from selectedPosition in getView, not from the entity's flag.
     */
    private void initPaymentMode() {
        ArrayList<OrderPayEntity> list = new ArrayList<>();
        for (int i = 0; i < imgList.length; i++) {
            OrderPayEntity entity = new OrderPayEntity();
            entity.setChacked(false);
            entity.setImgId(imgList[i]);
            entity.setPayType(payType[i]);
            list.add(entity);
        }
        adapter = new OrderPayAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;

                if (selectedPosition == 2) {


                    double payPrice = 0;
                    double pricese = 0;

                    if (isOpen) {
                        if (mUserMoney >= mTotalOrderMoney) {
                            payPrice = mTotalOrderMoney;
                            pricese = 0;
                        } else {
                            payPrice = mUserMoney;
                            pricese = DoubleUtils.sub(mTotalOrderMoney, mUserMoney);
                        }
                    } else {
                        payPrice = 0;
                        pricese = mTotalOrderMoney;
                        if (mUserMoney < 0) {
                            pricese = DoubleUtils.add(pricese, Math.abs(mUserMoney));
                        }
                        mIvMoneySelect.setImageResource(R.mipmap.fzg);
                        isOpen = true;
                    }

                    mTvPayMoney.setText(StringUtils.toDecimalString2(payPrice));
                    tvBalance.setText(StringUtils.toDecimalString2(pricese));

                }

                // Redraws the rows so getView moves the checkmark to the tapped row.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {


        //记录支付类型
        cache.put("payOrderType", payOrderType + "");
        //订单id
        cache.put("orderid", orderid);


        //支付类型控制
        if (payOrderType != 0) {
            // For non-zero payOrderType the balance starts out applied and the points row is
            // hidden, because handlePayCodeAmountCalculate does not use points.
            isOpen = true;
            mTvPayIntegral.setVisibility(View.GONE);
            mLayoutIntegral.setVisibility(View.GONE);
            mIvMoneySelect.setImageResource(R.mipmap.fzg);
        } else {
            mTvPayIntegral.setVisibility(View.VISIBLE);
            mLayoutIntegral.setVisibility(View.VISIBLE);
        }

        // Without a cached user record, balance, points and honor points stay 0. The whole amount
        // is then left for an external payment whether or not the balance is applied.
        if (cache.getAsString("userinfor") != null) {
            UserEntity parser = new Gson().fromJson(cache.getAsString("userinfor"), UserEntity.class);
            mUserMoney = parser.data.userInfo.money;
            mUserIntegral = parser.data.userInfo.integral;
            mHonorPoints = parser.data.userInfo.honorPoints;
        }

        mTvPayDialogConfirm.setOnClickListener(this);
        mIvMoneySelect.setOnClickListener(this);
        mIvHonerSelect.setOnClickListener(this);


        if (payOrderType != 0) { //不选用荣誉点

            mTvTotalPriceInfo.setText(StringUtils.toMoneyText(mTotalOrderMoney));

        } else {
            if (mTotalOrderMoney < 0) {
                mTotalOrderMoney = 0;
            }
            mTvTotalPriceInfo.setText(StringUtils.toMoneyText(mTotalOrderMoney));
            // Regular orders also show the points needed, formatted to two decimals, after the
            // money total.
            mTvTotalPriceInfo.append(String.format(Locale.CHINA, " + %s 抵用积分", StringUtils.toDecimalString2(mTotalOrderIntegral)));
        }


        // Runs after the user values are loaded because both calculators read them. Each
        // calculator ends by rebuilding the payment list.
        if (payOrderType != 0) {
            handlePayCodeAmountCalculate();
        } else {
            handleAmountCalculate();
        }


        // Visibility is only switched on here; a value of 0 or less leaves the layout's own
        // setting.
        if (isDisplay > 0) {

            mLayoutHoner.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Points are used first: the user covers as much of mTotalOrderIntegral as their points allow,
     * and any shortfall is charged as money. Example: money total 100, points needed 50, user
     * points 30 gives 30 points used and 20 added, so mRealOrderMoney is 120.
     */
    private void handleAmountCalculate() {


        if (type == 4) {
            mParamsMap.put("orderType", "3");
        } else {
            mParamsMap.put("orderType", "11");
        }


        double pay_price_integral = 0;
        double pay_price_money = 0;
        //计算积分支付情况
        if (mTotalOrderIntegral > 0) {
            if (mUserIntegral > 0) {
                //可抵扣总价
                pay_price_integral = Math.min(mUserIntegral, mTotalOrderIntegral);
            } else {
                pay_price_money = 0;
            }
            //积分不足,金额补充抵扣
            if (pay_price_integral != mTotalOrderIntegral) {
                pay_price_money = DoubleUtils.sub(mTotalOrderIntegral, pay_price_integral);
            }
        }

        //计算金额
        double mRealOrderMoney = DoubleUtils.add(mTotalOrderMoney, pay_price_money);

        double mResultPrice = 0;
        double mResultScore = pay_price_integral;


        // With the balance applied and 80 in it, the remainder is 120 − 80 = 40, and mResultPrice
        // holds the 80. Without the balance, the remainder is the full 120, plus the size of any
        // negative balance.
        double pricese = 0;
        if (isOpen) {
            if (mUserMoney >= mRealOrderMoney) {
                pricese = 0;
            } else {
                pricese = DoubleUtils.sub(mRealOrderMoney, mUserMoney);
                mResultPrice = mUserMoney;
            }
        } else {
            pricese = mRealOrderMoney;
            if (mUserMoney < 0) {
                pricese = DoubleUtils.add(pricese, Math.abs(mUserMoney));
            }
        }


        //荣誉点抵用
        if (mIsSelectHoner) {
            mIvHonerSelect.setImageResource(R.mipmap.fzg);
            mParamsMap.put("useHonorPoints", "1");
            if (mHonorPoints >= mRealOrderMoney) {
                pay_price_money = mRealOrderMoney;
                mTvPayHoner.setText(StringUtils.toDecimalString2((mRealOrderMoney)));
            } else {
                pay_price_money = mHonorPoints;
                mTvPayHoner.setText(StringUtils.toDecimalString2(mHonorPoints));
            }
            honor = 1;
            if (mHonorPoints >= pricese) {
                tvBalance.setText("0.00");
                pricese = 0;
            } else {
                pricese = DoubleUtils.sub(pricese, mHonorPoints);
                tvBalance.setText(StringUtils.toDecimalString2(pricese));
            }
        } else {
            mIvHonerSelect.setImageResource(R.mipmap.fzf);
            mTvPayHoner.setText("0.00");
            pay_price_money = 0;
            mParamsMap.put("useHonorPoints", "0");
            honor = 0;
            tvBalance.setText(StringUtils.toDecimalString2(pricese));
        }


        // The server receives only the final remainder with two decimals, for example "30.00" in
        // the trace above.
        mParamsMap.put("price", DoubleUtils.toDecimalString2(pricese));

        mTvPayIntegral.setText(Html.fromHtml("<font color='#D4000C'>-" + StringUtils.toDecimalString2(mResultScore) + "</font> (抵扣积分不足将扣除现金)"));


        //此时荣誉点抵用
        if (mIsSelectHoner) {
            if (isOpen) {
                if (mRealOrderMoney - pay_price_money - mUserMoney >= 0) {
                    mTvPayMoney.setText(StringUtils.toDecimalString2(mUserMoney));
                } else {

                    mTvPayMoney.setText(StringUtils.toDecimalString2(mRealOrderMoney - pay_price_money));
                }
            } else {
                mTvPayMoney.setText("0.00");
            }


        } else {
            if (isOpen) {
                if (mRealOrderMoney - mUserMoney >= 0) {
                    mTvPayMoney.setText(StringUtils.toDecimalString2(mUserMoney));
                } else {
                    mTvPayMoney.setText(StringUtils.toDecimalString2(mRealOrderMoney));
                }
            } else {
                mTvPayMoney.setText("0.00");
            }
        }

        // A positive remainder needs an external channel, so the list offers Alipay and WeChat.
        // Zero or less offers only the balance, and confirm asks for the password.
        if (pricese > 0) {
            imgList = new int[]{R.mipmap.img_pay_alpay, R.mipmap.img_pay_wechat};
            payType = new String[]{"支付宝支付", "微信支付"};
            isAdequate = false;
        } else {
            imgList = new int[]{R.mipmap.pay_mark_money};
            payType = new String[]{"余额支付"};
            isAdequate = true;
        }
        initPaymentMode();

    }


    /**
     * Same split as the regular flow but without points or honor points. With total 100 and
     * balance 30 applied, 30 is shown as paid from the balance and 70 remains. Without the
     * balance, 100 remains, or 105 if the balance is −5.
     */
    private void handlePayCodeAmountCalculate() {

        double pricese = 0;
        double payPrice = 0;

        if (isOpen) {

            if (mUserMoney >= mTotalOrderMoney) {
                payPrice = mTotalOrderMoney;
                pricese = 0;
            } else {
                payPrice = mUserMoney;
                pricese = DoubleUtils.sub(mTotalOrderMoney, mUserMoney);
            }
        } else {
            payPrice = 0;
            pricese = mTotalOrderMoney;
            if (mUserMoney < 0) {
                pricese = DoubleUtils.add(pricese, Math.abs(mUserMoney));
            }
        }


        mTvPayMoney.setText(StringUtils.toDecimalString2(payPrice));
        tvBalance.setText(StringUtils.toDecimalString2(pricese));
        mParamsMap.put("price", DoubleUtils.toDecimalString2(pricese));


        if (payOrderType == PAY_ORDER_TYPE_LOCAL_LIFE) {       //本地生活
            mParamsMap.put("orderType", "4");
        } else {
            mParamsMap.put("orderType", "2");
        }


        // Same rule as the regular calculator: a positive remainder lists Alipay and WeChat,
        // otherwise only the balance.
        if (pricese > 0) {
            imgList = new int[]{R.mipmap.img_pay_alpay, R.mipmap.img_pay_wechat};
            payType = new String[]{"支付宝支付", "微信支付"};
            isAdequate = false;
        } else {
            imgList = new int[]{R.mipmap.pay_mark_money};
            payType = new String[]{"余额支付"};
            isAdequate = true;
        }
        initPaymentMode();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_money_select:

                // Toggling the balance reruns this flow's calculator, so the remainder, labels,
                // price parameter and payment list stay in step.
                if (isOpen) {
                    isOpen = false;
                    mIvMoneySelect.setImageResource(R.mipmap.fzf);
                } else {
                    isOpen = true;
                    mIvMoneySelect.setImageResource(R.mipmap.fzg);
                }

                if (payOrderType != 0) {
                    handlePayCodeAmountCalculate();
                } else {
                    handleAmountCalculate();
                }

                break;
            case R.id.iv_honer_select:
                // The honor toggle always reruns handleAmountCalculate, whatever payOrderType is.
                // With isDisplay 2 the click does nothing.
                if (isDisplay != 2) {
                    mIsSelectHoner = !mIsSelectHoner;
                    handleAmountCalculate();
                }
                break;

            case R.id.tv_pay_dialog_confirm:
                // For flows other than the supplier one, a covered amount goes to the password
                // dialog. Otherwise row 0 sends ALIPAY_MOBILE and any other row WX_APP, and the
                // dialog is left open; mHandler closes it after an Alipay result.
                if (payOrderType != 1) {

                    if (isAdequate) {
                        InputPassword inputPassword = new InputPassword(context, orderid, payOrderType, type, honor);
                        inputPassword.show();
                    } else {
                        if (selectedPosition == 0) {
                            //支付宝
                            mParamsMap.put("channelId", "ALIPAY_MOBILE");
                        } else {
                            //微信
                            mParamsMap.put("channelId", "WX_APP");
                        }
                        payOrder();
                    }
                } else {
                    // The supplier flow uses the same choice, but closes the dialog right after
                    // starting an external payment.
                    if (isAdequate) {
                        InputPassword inputPassword = new InputPassword(context, orderid, payOrderType, type, honor);
                        inputPassword.show();
                    } else {
                        if (selectedPosition == 0) {
                            //支付宝
                            mParamsMap.put("channelId", "ALIPAY_MOBILE");
                            payOrder();
                            dismiss();
                        } else if (selectedPosition == 1) {
                            //微信
                            mParamsMap.put("channelId", "WX_APP");
                            payOrder();
                            dismiss();
                        } else {
                            boolean isRemainderPayment = false;
                            double pricese = 0;
                            if (mUserMoney >= mTotalOrderMoney) {
                                pricese = 0;
                                isRemainderPayment = true;
                            } else {
                                pricese = DoubleUtils.sub(mTotalOrderMoney, mUserMoney);
                            }
                            if (pricese >= 0) {
                                if (isRemainderPayment) {
                                    InputPassword inputPassword = new InputPassword(context, orderid, payOrderType, type, honor);
                                    inputPassword.show();
                                    dismiss();
                                } else {
                                    showToast("余额不足,请选择其他支付");
                                }
                            } else {
                                if (selectedPosition == 0) {
                                    //支付宝
                                    mParamsMap.put("channelId", "ALIPAY_MOBILE");
                                } else if (selectedPosition == 1) {
                                    //微信
                                    mParamsMap.put("channelId", "WX_APP");
                                }
                                payOrder();
                                dismiss();
                            }
                        }
                    }
                }

                break;
        }
    }

    private void payOrder() {
        // The order id is added last, so the request carries whatever price, orderType,
        // useHonorPoints and channelId the latest calculation and click stored.
        mParamsMap.put("orderId", orderid);
        client = RestClients.getClient();
        Call<ResponseBody> call = client.createPay(mParamsMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (response.isSuccess()) {
                    try {
                        // The body is read as a map. A non-zero code shows the server message;
                        // code 0 carries data with payParams and payTradeNo.
                        final Map<String, Object> map = JSONFormat.jsonToMap(response.body().string());
                        if (map != null) {
                            int code = (int) map.get("code");
                            String message = (String) map.get("message");
                            if (code != 0) {
                                showToast(ApiResultEnum.valueOfCodeMessage(code, message));
                            } else {
                                JSONObject data = (JSONObject) map.get("data");
                                try {
                                    // The SDK is chosen again from selectedPosition, which matches
                                    // the channelId that onClick put in the request.
                                    if (selectedPosition == 0) {  //支付宝

                                        final String payParams = (String) data.get("payParams");


                                        // The trade number is filed where the later callback reads
                                        // it: tradeNo for payOrderType 3 (BackPay),
                                        // rechargeOrderNo for type 4 (LocalBack), otherwise
                                        // payOrderNo (payCallback).
                                        payOrderNo = (String) data.get("payTradeNo");
                                        if (payOrderType == 3) {
                                            callbackMap.put("tradeNo", payOrderNo);
                                        } else {
                                            if (type == 4) {
                                                LocalbackMap.put("rechargeOrderNo", payOrderNo);
                                            } else {
                                                callbackMap.put("payOrderNo", payOrderNo);
                                            }
                                        }

                                        // PayTask.pay blocks until the user finishes in Alipay.
                                        // The result string is therefore posted to mHandler and
                                        // handled on the handler's thread.
                                        Runnable payRunnable = () -> {
                                            PayTask alipay = new PayTask(activity);
                                            String result = alipay.pay(payParams, true);

                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        };

                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

                                    } else {

                                        // Unlike the Alipay branch, nothing here posts to
                                        // mHandler. The trade number and type are written to the
                                        // cache instead.
                                        JSONObject payParams = data.getJSONObject("payParams");

                                        payOrderNo = (String) data.get("payTradeNo");
                                        cache.put("localType", type + "");
                                        cache.put("payOrderNo", payOrderNo);
                                        String appId = payParams.getString("appid");
                                        //微信支付

                                        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

                                        api.registerApp(appId);

                                        PayReq request = new PayReq();
                                        request.appId = payParams.getString("appid");
                                        request.partnerId = payParams.getString("partnerid");
                                        request.prepayId = payParams.getString("prepayid");
                                        request.packageValue = "Sign=WXPay";
                                        request.nonceStr = payParams.getString("noncestr");
                                        request.timeStamp = payParams.getString("timestamp");
                                        request.sign = payParams.getString("sign");
                                        api.sendReq(request);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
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
     * 支付宝支付控制
     */

    public static final int PAY_ORDER_TYPE_SUPPLIER = 1;//供应链订单
    public static final int PAY_ORDER_TYPE_SCAN_PAY_CODE = 2;//当面付
    public static final int PAY_ORDER_TYPE_LOCAL_LIFE = 3;//本地生活
    public static final int PAY_ORDER_TYPE_AD_RED = 4;     //红包广告支付
    /**
     * msg.what tags for results posted to mHandler; payOrder posts SDK_PAY_FLAG with the raw
     * Alipay result string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Tied to the looper of the thread that constructs the dialog, so Alipay results from the pay
     * thread are handled there and may update views and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // What happens after a success depends on the flow. Regular orders with
                        // type 4 use LocalBack; other regular orders only refresh the user;
                        // payOrderType 3 uses BackPay; the rest wait one second and call
                        // payCallback. Each path reaches getUserInformation once its request
                        // succeeds.
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        //支付成功之后调用接口
                        if (payOrderType == 0) {

                            if (type == 4) {
                                LocalBack();
                            } else {
                                getUserInformation();
                            }
                        } else if (payOrderType == PAY_ORDER_TYPE_LOCAL_LIFE) {
                            BackPay();
                        } else {
                            try {
                                Thread.sleep(1000);
                                payCallback();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }


                        }
                    } else {
                        // On failure, payOrderType 3 closes the ad editing screens. Regular orders
                        // of type 0 close the cart and confirm screens and open the order list
                        // with orderstaut "1".
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        //红包广告模板没有支付成跳到草稿箱
                        if (payOrderType == PAY_ORDER_TYPE_LOCAL_LIFE) {
                            showToast("红包模板以保存到草稿中");
                            AppManager.getInstance().killActivity(WriteAdRedActivity.class);
                            AppManager.getInstance().killActivity(SendAdvertisingActivity.class);

                        } else {
                            if (type == 0) {
                                AppManager.getInstance().killActivity(ShoppingCarActivity.class, SupplyConfirmActivity.class);
                                context.startActivity(new Intent(context, SurceOrderActivity.class).putExtra("orderstaut", "1"));
                            }

                        }
                    }
                    // The dialog closes after every Alipay result, success or not.
                    OrderPayDialog.this.dismiss();
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.iv_pay_dialog_close)
    public void onViewClicked() {
        dismiss();
        if (type == 0) {
            if (from.equals("buy")) {
                AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
            } else {
                AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
                AppManager.getInstance().killActivity(ShoppingCarActivity.class);
                context.startActivity(new Intent(context, ShoppingCarActivity.class));
            }
        }
        if (payOrderType == 3) {
            AppManager.getInstance().killActivity(WriteAdRedActivity.class);
            AppManager.getInstance().killActivity(SendAdvertisingActivity.class);
        }


    }


    /**
     * Refreshes the user record after a payment. The raw JSON is stored under userinfor, the key
     * initView reads, and passed to AccountHelper. Then the finished flow's screens are closed,
     * the next one is opened and the dialog is dismissed. A non-success HTTP status is passed to
     * isLogin.
     */
    public void getUserInformation() {
        restclient = RestClients.getClient();
        Call<ResponseBody> call = restclient.setUserInfo();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (response.isSuccess()) {
                    try {
                        String s = response.body().string();

                        setAcache("userinfor", s);
                        AccountHelper.getInstance().getUserDetail(s, true);


                        // Regular orders go to the local-life order list for type 4, otherwise to
                        // the order list with orderstaut "2". Types 1 and 2 return to
                        // MainActivity; type 3 closes the ad screens without opening another.
                        if (payOrderType == 0) {
                            if (type == 4) {
                                AppManager.getInstance().killActivity(ChooseDishActivity.class);
                                AppManager.getInstance().killActivity(LocalServerDetailActivity.class);
                                context.startActivity(new Intent(context, LocalServerOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } else {
                                AppManager.getInstance().killActivity(ShoppingCarActivity.class);
                                AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
                                context.startActivity(new Intent(context, SurceOrderActivity.class).putExtra("orderstaut", "2"));
                            }

                        } else if (payOrderType == PAY_ORDER_TYPE_SUPPLIER || payOrderType == PAY_ORDER_TYPE_SCAN_PAY_CODE) {
                            AppManager.getInstance().killActivity(ScanActivity.class);
                            AppManager.getInstance().killActivity(ScanResultActivity.class);
                            context.startActivity(new Intent(context, MainActivity.class));
                        } else if (payOrderType == 3) {
                            AppManager.getInstance().killActivity(AdvertisingDraftActivity.class);
                            AppManager.getInstance().killActivity(WriteAdRedActivity.class);
                            AppManager.getInstance().killActivity(SendAdvertisingActivity.class);
                        }
                        OrderPayDialog.this.dismiss();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });


    }

    /**
     * Client shared by the follow-up requests; each of those methods fetches it again before use.
     */
    private ApiService restclient;

    /**
     * Lists the payment choices. The checkmark is drawn from the outer selectedPosition, so the
     * choice survives redraws and rebuilds.
     */
    public class OrderPayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<OrderPayEntity> mOrderPayItem;

        public OrderPayAdapter(Context context, ArrayList<OrderPayEntity> list) {
            this.mContext = context;
            this.mOrderPayItem = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0 rows.
            return (mOrderPayItem == null || mOrderPayItem.size() == 0) ? 0 : mOrderPayItem.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrderPayItem.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses convertView through its tagged ViewHolder, so the child lookups run once per
            // inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_pay, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderPayEntity entity = mOrderPayItem.get(position);
            holder.imageView.setImageResource(entity.imgId);
            holder.textView.setText(entity.payType);
            //处理选择
            if (selectedPosition == 0) {
                if (position == 0) {
                    holder.img_choose_icon.setImageResource(R.mipmap.fzg);
                } else {
                    holder.img_choose_icon.setImageResource(R.mipmap.fzf);
                }

            } else {
                if (selectedPosition == position) {
                    holder.img_choose_icon.setImageResource(R.mipmap.fzg);

                } else {
                    holder.img_choose_icon.setImageResource(R.mipmap.fzf);
                }

            }

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView, img_choose_icon;
            TextView textView;

            public ViewHolder(View view) {
                imageView = (ImageView) view.findViewById(R.id.img_type);
                textView = (TextView) view.findViewById(R.id.tv_type);
                img_choose_icon = (ImageView) view.findViewById(R.id.img_choose_icon);
            }
        }
    }

    /**
     * Last trade number returned by createPay; the WeChat branch also copies it into the cache.
     */
    private String payOrderNo;

    /**
     * Sends the order id together with the trade number that payOrder stored in callbackMap. On
     * HTTP success the server's message is shown, and getUserInformation runs whatever code the
     * body has.
     */
    private void payCallback() {

        callbackMap.put("orderId", orderid);
        restclient = RestClients.getClient();
        Call<BaseResponse<String>> call = restclient.callbackPay(callbackMap);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {


                if (response.isSuccess()) {
                    BaseResponse<String> restul = response.body();
                    if (restul.getCode() == 0) {
                        SimplexToast.show(context, "支付成功");
                    } else {
                        SimplexToast.show(context, restul.getMessage());
                    }
                    getUserInformation();
                } else {
                    isLogin(response.code());
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });


    }


    /**
     * Reports an Alipay success for payOrderType 3 to backPay, sending the order id as adRedId
     * together with the tradeNo from payOrder. Responses are handled the same way as in
     * payCallback.
     */
    private void BackPay() {

        callbackMap.put("adRedId", orderid);
        restclient = RestClients.getClient();
        Call<AdRedPayEntity> call = restclient.backPay(callbackMap);
        call.enqueue(new Callback<AdRedPayEntity>() {
            @Override
            public void onResponse(Response<AdRedPayEntity> response) {
                if (response.isSuccess()) {
                    AdRedPayEntity restul = response.body();
                    if (restul.code == 0) {
                        SimplexToast.show(context, "支付成功");
                    } else {
                        SimplexToast.show(context, restul.message);
                    }
                    getUserInformation();
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });


    }

    /**
     * Reports an Alipay success for regular type-4 orders to localbackPay, with orderId and the
     * rechargeOrderNo saved by payOrder. It then refreshes the user like the other callbacks.
     */
    private void LocalBack() {

        LocalbackMap.put("orderId", orderid);
        restclient = RestClients.getClient();
        Call<AdRedPayEntity> call = restclient.localbackPay(LocalbackMap);
        call.enqueue(new Callback<AdRedPayEntity>() {
            @Override
            public void onResponse(Response<AdRedPayEntity> response) {
                if (response.isSuccess()) {
                    AdRedPayEntity restul = response.body();
                    if (restul.code == 0) {
                        SimplexToast.show(context, "支付成功");
                    } else {
                        SimplexToast.show(context, restul.message);
                    }
                    getUserInformation();
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });


    }


}
