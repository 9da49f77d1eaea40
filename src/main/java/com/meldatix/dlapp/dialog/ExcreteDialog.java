/*
 * Payment dialog for opening the one-tap red-packet feature. It shows the cost and the account
 * balance to two decimals. Paying closes it and opens SiganInputPassword for order tid, passing on
 * the same SignInterface so the password dialog reports back to the caller.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meldatix.dlapp.R;

import java.util.Locale;

/**
 * 开通一键拆红包：显示应付金额和账户余额，余额支付时输入支付密码（SiganInputPassword，订单 tid）
 */
public class ExcreteDialog extends Dialog {
    private Context mContext;
    private double mBalance;
    /**
     * The amount is shown with two decimals: 12.5 appears as "¥12.50".
     */
    private double mCostAmount;
    private int mTid;
    private SignInterface mSignInterface;

    public ExcreteDialog(Context context, double balance, double costAmount, int tid) {
        super(context, R.style.ShareDialog);
        mContext = context;
        mBalance = balance;
        mCostAmount = costAmount;
        mTid = tid;
    }

    public void setSignInterface(SignInterface signInterface) {
        mSignInterface = signInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_excrete);
        ((TextView) findViewById(R.id.tv_money)).setText(String.format(Locale.CHINA, "¥%.2f", mCostAmount));
        ((TextView) findViewById(R.id.tv_balance)).setText(String.format(Locale.CHINA, "账户余额：¥%.2f", mBalance));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            dismiss();
            SiganInputPassword inputPassword = new SiganInputPassword(mContext, mTid);
            // Passed on as it is, so it has to be set before pay is tapped.
            inputPassword.setSignInterface(mSignInterface);
            inputPassword.show();
        });
    }
}
