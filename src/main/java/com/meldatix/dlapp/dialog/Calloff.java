package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 一键拆红包的自动续费设置：已开通时可取消，未开通时可开通，结果经 SignInterface.UpdataRenew 回传
 */
public class Calloff extends Dialog {
    private boolean mAutoRenew;
    private SignInterface mSignInterface;

    public Calloff(Context context, boolean autoRenew) {
        super(context, R.style.ShareDialog);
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
            dismiss();
            mSignInterface.UpdataRenew(!mAutoRenew);
        });
    }
}
