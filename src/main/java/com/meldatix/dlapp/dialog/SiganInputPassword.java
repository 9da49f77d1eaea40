/*
 * Takes a payment password for an order in a full-width dialog and sends it with the order id to
 * payPassword. On code 0, it passes the returned payStatus to the SignInterface callback and shows
 * a confirmation; other codes toast the server message, non-success HTTP codes go to isLogin(),
 * and network failures toast an error. The dialog dismisses itself right after the request is
 * queued, so the response is handled after it has closed.
 */
package com.meldatix.dlapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseDialog;
import com.meldatix.dlapp.entity.OpenRedVIPEntivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.widget.OnPasswordInputFinish;
import com.meldatix.dlapp.widget.PasswordView;
import com.meldatix.dlapp.widget.SimplexToast;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class SiganInputPassword extends BaseDialog {
    private Context context;
    private ApiService restclient;
    private Map<String, String> map = new HashMap<>();
    /**
     * Sent to the server as the orderId parameter.
     */
    private int tid;
    /**
     * Receives payStatus on a successful payment; it has to be set with setSignInterface() before
     * the password is completed.
     */
    private SignInterface signInterface;

    public void setSignInterface(SignInterface signInterface) {
        this.signInterface = signInterface;
    }

    public SiganInputPassword(Context context, int tid) {
        super(context);
        this.context = context;
        this.tid = tid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inite();
    }

    /**
     * Runs from onCreate(), after BaseDialog's own setup, and inflates the layout itself.
     */
    public void inite() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inputpw, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // A factor of 1 gives full width: on a 1080-pixel-wide screen, lp.width becomes 1080.
        int peWidth = 1;//宽度背分之PEWIDTH
        lp.width = (int) (d.widthPixels * peWidth); // 宽度设置为屏幕的PEWIDTH
        dialogWindow.setAttributes(lp);
        final PasswordView pwdView = (PasswordView) findViewById(R.id.pwd_view);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The id is sent as a string, so tid 42 becomes "42".
                map.put("orderId", "" + tid);
                map.put("payPassword", pwdView.getStrPassword());
                restclient = RestClients.getClient();
                Call<OpenRedVIPEntivity> call = restclient.payPassword(map);
                call.enqueue(new Callback<OpenRedVIPEntivity>() {
                    @Override
                    public void onResponse(Response<OpenRedVIPEntivity> response) {
                        if (response.isSuccess()) {
                            OpenRedVIPEntivity restul = response.body();
                            if (restul.code == 0) {
                                signInterface.UpdaVipStatue(restul.data.payStatus);
                                showdialog("恭喜您已经开通一键拆红包功能,快去使用吧!!!");
                            } else {
                                SimplexToast.show(context, restul.message);
                            }
                        } else {
                            // Unsuccessful HTTP responses hand their status code to isLogin()
                            // instead of showing a message here.
                            isLogin(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        SimplexToast.show(context, "网络异常,请稍后重试");
                    }
                });
                // This runs before any response arrives, so the dialog closes as soon as the
                // request is queued.
                dismiss();
            }
        });

        // The password view's own cancel icon closes the dialog without sending anything.
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
