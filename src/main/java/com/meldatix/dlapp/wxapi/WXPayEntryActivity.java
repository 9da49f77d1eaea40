/*
 * Handles WeChat Pay results and finishes the payment flow that started them. The SDK delivers
 * each result to onResp, which reads cached values (payOrderType, localType, payOrderNo, orderid,
 * excreTid) to choose the backend confirmation endpoint. That confirmation call, except for the
 * red packet service, then leads to getUserInformation. getUserInformation refreshes and caches
 * the user profile, closes the screens of the flow that paid, and opens the next screen. Failures
 * show a toast and close this activity. All backend calls run asynchronously through Retrofit, and
 * they share one callbackMap of request parameters.
 */
package com.meldatix.dlapp.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.entity.AdRedPayEntity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.OpenRedVIPEntivity;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.improve.main.ScanActivity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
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
import com.meldatix.dlapp.widget.SimplexToast;
import com.squareup.okhttp.ResponseBody;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.weixin.callback.WXCallbackActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class WXPayEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler
{
	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	private ApiService restclient;
	private ACache cache;
	private String wxPayOrderNumber;
	private boolean ispaycode=true;
    /**
     * Parameters for the confirmation calls: onResp adds the order number key, then the chosen
     * callback adds its own id key. For example, payOrderType "1" with localType "0" sends
     * payOrderNo plus orderId.
     */
    private Map<String,String> callbackMap=new HashMap<>();

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cache=ACache.get(WXPayEntryActivity.this);

    	// The SDK instance parses the result intent and calls back onReq or onResp on this
    	// activity.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent() consistent with the intent being handled when the activity
		// is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case 0:
			// 0 is the SDK success code. The order number key depends on the flow: tradeNo for
			// type "3", rechargeOrderNo when localType is "4", payOrderNo otherwise.
			String payOrderType=cache.getAsString("payOrderType");
			if("3".equals(payOrderType)) {
				callbackMap.put("tradeNo",cache.getAsString("payOrderNo"));
			}else if(cache.getAsString("localType").equals("4")){
				callbackMap.put("rechargeOrderNo",cache.getAsString("payOrderNo"));
			}else {
				callbackMap.put("payOrderNo",cache.getAsString("payOrderNo"));
			}
			// Type "0" confirms a local service order when localType is "4" and otherwise only
			// refreshes the user. Types "3", "1" and "6" each call their own confirmation
			// endpoint. Any other type only fills the map.
			if ("0".equals(payOrderType)) {
			    if(cache.getAsString("localType").equals("4")) {
                    LocalBack();
                }else {
                    getUserInformation();
                }
			} else if("3".equals(payOrderType)) {
			    BackPay();
			}else if("1".equals(payOrderType)) {
				// Blocks the calling thread for one second before confirming a type "1" payment.
				try {
					Thread.sleep(1000);
					payCallback();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else if("6".equals(payOrderType)) {
				payRedCallback();
			}
			break;
		// -1 is the SDK general error code and -2 is user cancel. Both close this activity.
		case -1:
			SimplexToast.show(WXPayEntryActivity.this, "支付失败");
			finish();
			break;
		case -2:
			SimplexToast.show(WXPayEntryActivity.this, "取消支付");
			// On cancel with localType "0", the cart, goods detail and order confirmation screens
			// are closed along with this one.
			if("0".equals(cache.getAsString("localType"))) {
				AppManager.getInstance().killActivity(ShoppingCarActivity.class, GoodsDetailNewActivity.class, SupplyConfirmActivity.class,WXPayEntryActivity.class);//关闭提交的页面
			}
			finish();
			break;
		}
		
	}

	public void getUserInformation() {
		restclient = RestClients.getClient();
		Call<ResponseBody> call = restclient.setUserInfo();
		call.enqueue(new Callback<ResponseBody>() {
			public void onResponse(Response<ResponseBody> response) {
				if (response.isSuccess()) {
					try {
						String jsonData = response.body().string();//获取用户个人信息
						// The raw JSON profile is cached under "userinfor" and also handed to
						// AccountHelper before any navigation.
						cache.put("userinfor",jsonData);
						AccountHelper.getInstance().getUserDetail(jsonData, true);
						String payOrderType=cache.getAsString("payOrderType");
						AppManager appManager=AppManager.getInstance();
						// payOrderType is read again here, so navigation follows the value cached
						// when this response arrives.
						if ("0".equals(payOrderType)) {
						    if(cache.getAsString("localType").equals("4")) {
                                appManager.killActivity(ChooseDishActivity.class, LocalServerDetailActivity.class);
                                WXPayEntryActivity.this.
                                        startActivity(new Intent(WXPayEntryActivity.this, LocalServerOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }else {
                                appManager.killActivity(ShoppingCarActivity.class, GoodsDetailNewActivity.class, SupplyConfirmActivity.class,WXPayEntryActivity.class);
                                WXPayEntryActivity.this.startActivity(new Intent(WXPayEntryActivity.this, SurceOrderActivity.class).putExtra("orderstaut", "2"));
                            }
						} else if("1".equals(payOrderType)||"2".equals(payOrderType)) {
							appManager.killActivity(ScanActivity.class,ScanResultActivity.class,WXPayEntryActivity.class);
							WXPayEntryActivity.this.startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
						} else if("3".equals(payOrderType)) {
							appManager.killActivity(AdvertisingDraftActivity.class,WriteAdRedActivity.class,WXPayEntryActivity.class, SendAdvertisingActivity.class);
						}
					} catch (IOException e) {
						e.printStackTrace();
						SimplexToast.show(WXPayEntryActivity.this, "获取用户信息失败");
						finish();
					}
				}
			}

			@Override
			public void onFailure(Throwable t) {
				SimplexToast.show(WXPayEntryActivity.this, "网络异常，获取用户信息失败");
				finish();
			}
		});
	}

	/**
     * 下单支付成功，回调接口
     */
    private void payCallback() {
        // Adds orderId to the map already holding the order number key chosen in onResp.
        callbackMap.put("orderId", cache.getAsString("orderid"));
        restclient=RestClients.getClient();
        Call<BaseResponse<String>> call=restclient.callbackPay(callbackMap);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if(response.isSuccess()) {
                    BaseResponse<String> restul=response.body();
                    if(restul.getCode()==0) {
                        SimplexToast.show(WXPayEntryActivity.this,"支付成功");
                    }else {
                        SimplexToast.show(WXPayEntryActivity.this,restul.getMessage());
                    }
                    getUserInformation();//获取用户个人信息
                }
            }

            @Override
            public void onFailure(Throwable t) {
                SimplexToast.show(WXPayEntryActivity.this,"网络异常，请稍后查看订单状态");
                finish();
            }
        });
    }

    /**
     * 拆红包支付成功，回调接口
     *
     */
    private  void BackPay() {
        // The red packet id is read from the cached "orderid" value but is sent under the key
        // adRedId.
        callbackMap.put("adRedId",cache.getAsString("orderid"));
        restclient=RestClients.getClient();
        Call<AdRedPayEntity> call=restclient.backPay(callbackMap);
        call.enqueue(new Callback<AdRedPayEntity>() {
            @Override
            public void onResponse(Response<AdRedPayEntity> response) {
                if(response.isSuccess()) {
                    AdRedPayEntity restul=response.body();
                    // Whatever the server code is, the user profile is still refreshed, and the
                    // flow ends there.
                    if(restul.code==0) {
                        SimplexToast.show(WXPayEntryActivity.this,"支付成功");
                    }else {
                        SimplexToast.show(WXPayEntryActivity.this,restul.message);
                    }
                    getUserInformation();//获取用户个人信息
                }
            }

            @Override
            public void onFailure(Throwable t) {
                SimplexToast.show(WXPayEntryActivity.this,"网络异常，请稍后查看订单状态");
                finish();
            }
        });
    }

    /**
     * 回调
     */
    private  void LocalBack() {
        // Confirms a local service payment with the same map shape as payCallback: the order
        // number key plus orderId.
        callbackMap.put("orderId",cache.getAsString("orderid"));
        restclient=RestClients.getClient();
        Call<AdRedPayEntity> call=restclient.localbackPay(callbackMap);
        call.enqueue(new Callback<AdRedPayEntity>() {
            @Override
            public void onResponse(Response<AdRedPayEntity> response) {
                if(response.isSuccess()) {
                    AdRedPayEntity restul=response.body();
                    if(restul.code==0) {
                        SimplexToast.show(WXPayEntryActivity.this,"支付成功");
                    }else {
                        SimplexToast.show(WXPayEntryActivity.this,restul.message);
                    }
                    getUserInformation();//获取用户个人信息
                }
            }

            @Override
            public void onFailure(Throwable t) {
                SimplexToast.show(WXPayEntryActivity.this,"网络异常，请稍后查看订单状态");
                finish();
            }
        });
    }

    public  void payRedCallback() {
    	// The red packet service order id comes from the cached "excreTid" value and is sent
    	// through the payPassword endpoint.
    	callbackMap.put("orderId",cache.getAsString("excreTid"));
		restclient=RestClients.getClient();
		Call<OpenRedVIPEntivity>call=restclient.payPassword(callbackMap);
		call.enqueue(new Callback<OpenRedVIPEntivity>() {
			@Override
			public void onResponse(Response<OpenRedVIPEntivity> response) {
				if(response.isSuccess()) {
					OpenRedVIPEntivity restul=response.body();
					if(restul.code==0) {
						// On success this activity is closed through AppManager and finish(), and
						// the toast is shown with its context. A non-zero code only shows the
						// server message and leaves the activity open.
						AppManager.getInstance().killActivity(WXPayEntryActivity.class);
                        finish();
						SimplexToast.show(WXPayEntryActivity.this,"恭喜您已经开通一键拆红包功能,快去使用吧!!!");
					}else {
						SimplexToast.show(WXPayEntryActivity.this,restul.message);
					}
				}
			}
			@Override
			public void onFailure(Throwable t) {
				SimplexToast.show(WXPayEntryActivity.this,"网络异常，请稍后查看订单状态");
				finish();
			}
		});
	}
}
