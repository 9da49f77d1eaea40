/*
 * Asks the user to confirm logging out, with a message the caller supplies. Cancel only closes the
 * dialog. Sure closes it and then runs three calls in order:
 * SharedPreferenceUtil.cleanExceptIsFirst, AccountHelper's clearUserAndTokenCache, and
 * AppManager's killOtherActivity with MainActivity as the screen to keep.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

/**
 * 退出登录确认框：确定后清除登录信息和用户缓存，关闭主界面以外的页面
 */
public class QuitDialog extends Dialog {
    private Context mContext;
    /**
     * Set as the body text; a null message leaves the TextView empty.
     */
    private String mMessage;

    public QuitDialog(Context context, String message) {
        super(context, R.style.ShareDialog);
        mContext = context;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit);
        ((TextView) findViewById(R.id.tv_message)).setText(mMessage);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            SharedPreferenceUtil.cleanExceptIsFirst();
            AccountHelper.getInstance().clearUserAndTokenCache();
            AppManager.getInstance().killOtherActivity(mContext, MainActivity.class);
        });
    }
}
