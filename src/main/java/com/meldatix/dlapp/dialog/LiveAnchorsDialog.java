/*
 * Shows a two-button prompt: cancel only closes it, while verify starts VerifyActivity from the
 * constructor's context and then closes the dialog.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.me.VerifyActivity;

/**
 * 申请直播前须实名认证的提示：去认证打开实名认证页
 */
public class LiveAnchorsDialog extends Dialog {
    /**
     * Kept from the constructor because the verify button needs a Context to build and start the
     * Intent.
     */
    private Context context;

    public LiveAnchorsDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_anchors);
        // Outside taps are ignored, so the user has to choose one of the two buttons.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_anchors_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_anchors_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, VerifyActivity.class));
                dismiss();
            }
        });
    }
}
