/*
 * Confirmation dialog that switches automatic renewal of the red-packet membership. Its message
 * and button label follow the current autoRenew flag, and confirming posts the opposite value to
 * red/vip/renew. A reply with code 0 passes the server's autoRenewals back through
 * SignInterface.UpdataRenew and shows a toast; any other code shows the server's message.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.OpenRedVIPEntivity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.Url;
import com.meldatix.dlapp.widget.SimplexToast;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

/**
 * 一键拆红包的自动续费设置：已开通时可取消，未开通时可开通；服务端保存后经 SignInterface.UpdataRenew 回传
 */
public class Calloff extends Dialog {
    private Context mContext;
    private boolean mAutoRenew;
    private SignInterface mSignInterface;

    public Calloff(Context context, boolean autoRenew) {
        super(context, R.style.ShareDialog);
        mContext = context;
        mAutoRenew = autoRenew;
    }

    public void setSignUpdataRenewInterface(SignInterface signInterface) {
        mSignInterface = signInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calloff);
        ((TextView) findViewById(R.id.tv_message)).setText(mAutoRenew ? "已开通自动续费，是否取消自动续费？" : "是否开通自动续费？");
        ((TextView) findViewById(R.id.tv_sure)).setText(mAutoRenew ? "取消续费" : "开通续费");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog closes before the request is sent, so the reply arrives after dismissal;
            // the toasts use the stored context for that reason.
            dismiss();
            Map<String, String> map = new HashMap<>();
            // Sends the inverted flag as text: a dialog opened with true posts "false".
            map.put("autoRenewals", String.valueOf(!mAutoRenew));
            RestClients.getClient().post(Url.URLHEAD + "red/vip/renew", map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Response<String> response) {
                    // Non-success HTTP replies and empty bodies end here without any feedback, as
                    // do network failures below.
                    if (!response.isSuccess() || response.body() == null) return;
                    OpenRedVIPEntivity result = new Gson().fromJson(response.body(), OpenRedVIPEntivity.class);
                    if (result.code == 0) {
                        // The caller is updated from the value the server returns, not the one
                        // sent. mSignInterface is called without a null check, so it must be set
                        // before confirming.
                        mSignInterface.UpdataRenew(result.data.autoRenewals);
                        SimplexToast.show(mContext, result.data.autoRenewals ? "已开通自动续费" : "已取消自动续费");
                    } else {
                        SimplexToast.show(mContext, result.message);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        });
    }
}
