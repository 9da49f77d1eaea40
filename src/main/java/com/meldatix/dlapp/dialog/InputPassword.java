/*
 * Takes a payment password in a full-width dialog and, once PasswordView reports the input
 * complete, sends tid and the password to one of four ApiService pay calls. payCodeType picks the
 * call, and so does type when payCodeType is 0. Every callback runs later, via Retrofit enqueue,
 * and reads the fields fixed by the constructor. A reply with code 0 starts getUserInformation,
 * which caches the refreshed profile, calls closePayScreens and dismisses. Cancel closes screens
 * chosen by payCodeType and then dismisses.
 */
package com.meldatix.dlapp.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseDialog;
import com.meldatix.dlapp.entity.AdRedPayEntity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.LocalPayEntivity;
import com.meldatix.dlapp.improve.account.AccountHelper;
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
import com.meldatix.dlapp.widget.OnPasswordInputFinish;
import com.meldatix.dlapp.widget.PasswordView;
import com.meldatix.dlapp.widget.SimplexToast;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class InputPassword extends BaseDialog {

    /**
     * Chooses both the pay call and the screens to close: 0 for the order pay calls, 1 or 2 for
     * setPayCode, and 3 for setAdRedPay. Any other value makes a finished input do nothing, and
     * cancel then only dismisses.
     */
    private int payCodeType = 0;

    private ApiService restclient;

    private Context context;

    /**
     * Sent as the first argument of every pay call.
     */
    private String tid;

    /**
     * Read only when payCodeType is 0. The value 4 selects setLocalAvTomPay and the local-life
     * screens in closePayScreens.
     */
    private int type;

    /**
     * Passed only to setAvTomPay, which is the payCodeType 0 call when type is not 4.
     */
    private int honor;

    /**
     * Stores the values that the later async callbacks read. None of them are checked here.
     */
    public InputPassword(Context context, String tid, int payCodeType, int type, int honor) {
        super(context);
        this.context = context;
        this.tid = tid;
        this.payCodeType = payCodeType;
        this.type = type;
        this.honor = honor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inite();
    }

    /**
     * Runs from onCreate, so the content view exists before findViewById looks up the
     * PasswordView.
     */
    public void inite() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inputpw, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The dialog is exactly the screen width in pixels.
        lp.width = d.widthPixels;
        // The width change only reaches the window once the attributes are written back.
        dialogWindow.setAttributes(lp);
        final PasswordView pwdView = (PasswordView) findViewById(R.id.pwd_view);
        // The password is read with getStrPassword when the call is built. Each completed input
        // sends a new request.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Every branch handles a reply the same way: code 0 moves on to the profile
                // refresh, any other code shows the server message, and a non-2xx status goes to
                // isLogin.
                if (payCodeType == 1 || payCodeType == 2) {
                    restclient = RestClients.getClient();
                    Call<BaseResponse<String>> call = restclient.setPayCode(tid, pwdView.getStrPassword());
                    call.enqueue(new Callback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(Response<BaseResponse<String>> response) {
                            if (response.isSuccess()) {
                                BaseResponse<String> restul = response.body();
                                // Success does not close the dialog here. It stays open until
                                // getUserInformation gets an answer.
                                if (restul.getCode() == 0) {
                                    getUserInformation();
                                } else {
                                    SimplexToast.show(context, restul.getMessage());
                                }
                            } else {
                                // An HTTP error status is handed to isLogin, and the dialog stays
                                // open.
                                isLogin(response.code());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // A transport failure only shows a toast. The dialog stays up, so the
                            // user can enter the password again.
                            SimplexToast.show(context, "网络连接失败");
                        }
                    });
                } else if (payCodeType == 0) {
                    if (type == 4) {
                        restclient = RestClients.getClient();
                        Call<LocalPayEntivity> call = restclient.setLocalAvTomPay(tid, pwdView.getStrPassword());
                        call.enqueue(new Callback<LocalPayEntivity>() {
                            @Override
                            public void onResponse(Response<LocalPayEntivity> response) {
                                if (response.isSuccess()) {
                                    LocalPayEntivity restul = response.body();
                                    if (restul.code == 0) {
                                        getUserInformation();
                                    } else {
                                        SimplexToast.show(context, restul.message);
                                    }
                                } else {
                                    isLogin(response.code());
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                SimplexToast.show(context, "网络连接失败");
                            }
                        });
                    } else {
                        restclient = RestClients.getClient();
                        // honor is sent only on this path.
                        Call<BaseResponse<String>> call = restclient.setAvTomPay(tid, pwdView.getStrPassword(), honor);
                        call.enqueue(new Callback<BaseResponse<String>>() {
                            @Override
                            public void onResponse(Response<BaseResponse<String>> response) {
                                if (response.isSuccess()) {
                                    BaseResponse<String> restul = response.body();
                                    if (restul.getCode() == 0) {
                                        getUserInformation();
                                    } else {
                                        SimplexToast.show(context, restul.getMessage());
                                    }
                                } else {
                                    isLogin(response.code());
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                SimplexToast.show(context, "网络连接失败");
                            }
                        });
                    }
                } else if (payCodeType == 3) {
                    restclient = RestClients.getClient();
                    // Ad payment replies use AdRedPayEntity, whose code and message are fields
                    // rather than getters.
                    Call<AdRedPayEntity> call = restclient.setAdRedPay(tid, pwdView.getStrPassword());
                    call.enqueue(new Callback<AdRedPayEntity>() {
                        @Override
                        public void onResponse(Response<AdRedPayEntity> response) {
                            if (response.isSuccess()) {
                                AdRedPayEntity restul = response.body();
                                if (restul.code == 0) {
                                    getUserInformation();
                                } else {
                                    SimplexToast.show(context, restul.message);
                                }
                            } else {
                                isLogin(response.code());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            SimplexToast.show(context, "网络连接失败");
                        }
                    });
                }
            }
        });
        // 取消

        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For payCodeType 0, cancel closes the cart, goods detail and supply confirm
                // screens and opens SurceOrderActivity with orderstaut "2". type is not checked
                // here, so a type 4 cancel goes this way too. For 1 or 2, cancel only dismisses.
                if (payCodeType == 0) {
                    AppManager.getInstance().killActivity(ShoppingCarActivity.class);
                    AppManager.getInstance().killActivity(GoodsDetailNewActivity.class);
                    AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
                    context.startActivity(new Intent(context, SurceOrderActivity.class).putExtra("orderstaut", "2"));
                } else if (payCodeType == 3) {
                    AppManager.getInstance().killActivity(WriteAdRedActivity.class);
                    AppManager.getInstance().killActivity(SendAdvertisingActivity.class);
                }
                dismiss();
            }
        });
    }

    /**
     * Called only after a pay reply with code 0. It fetches the profile as a raw body so the JSON
     * text can be cached under "userinfor" and also parsed by AccountHelper.
     */
    public void getUserInformation() {
        restclient = RestClients.getClient();
        Call<ResponseBody> call = restclient.setUserInfo();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (response.isSuccess()) {
                    try {
                        // Waits 500 ms before the success toast and the rest of the steps.
                        Thread.sleep(500);
                        SimplexToast.show(context, "支付成功");
                        // The body can be read as a string only once. An IOException here skips
                        // the caching, the screen closing and the dismiss, so the dialog stays
                        // open.
                        String jsonData = response.body().string();
                        setAcache("userinfor", jsonData);
                        AccountHelper.getInstance().getUserDetail(jsonData, true);
                        closePayScreens();
                        // The dialog closes here once the profile refresh succeeds; a transport
                        // failure of the refresh closes it in onFailure, as the payment went through.
                        dismiss();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx profile reply goes to isLogin, and the dialog is left open even
                    // though the payment returned code 0.
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The cache and AccountHelper are not updated on this path.
                SimplexToast.show(context, "支付成功");
                closePayScreens();
                dismiss();
            }
        });
    }

    /**
     * Closes the screens the payment started from, by payCodeType and type, once it has gone
     * through.
     */
    private void closePayScreens() {
        if (payCodeType == 0) {
            if (type==4) {
                AppManager.getInstance().killActivity(ChooseDishActivity.class);
                AppManager.getInstance().killActivity(LocalServerDetailActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to any existing LocalServerOrderActivity and
                // clears the activities above it.
                context.startActivity(new Intent(context, LocalServerOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                AppManager.getInstance().killActivity(ShoppingCarActivity.class);
                AppManager.getInstance().killActivity(GoodsDetailNewActivity.class);
                AppManager.getInstance().killActivity(SupplyConfirmActivity.class);
                // Same destination as a cancel with payCodeType 0.
                context.startActivity(new Intent(context, SurceOrderActivity.class).putExtra("orderstaut", "2"));
            }
        } else if (payCodeType == 1 || payCodeType == 2) {
            AppManager.getInstance().killActivity(ScanActivity.class);
            AppManager.getInstance().killActivity(ScanResultActivity.class);
        } else if (payCodeType == 3) {
            // AdvertisingDraftActivity and WriteAdRedActivity are passed together in one
            // killActivity call.
            AppManager.getInstance().killActivity(AdvertisingDraftActivity.class, WriteAdRedActivity.class);
            AppManager.getInstance().killActivity(SendAdvertisingActivity.class);
        }
    }
}
