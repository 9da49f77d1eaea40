/*
 * Shows a fixed notice from the dialog_important layout; its only button closes it.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meldatix.dlapp.R;

/**
 * 首次安装后在首页弹出一次的重要提示，点“我知道了”关闭
 */
public class ImportantDialog extends Dialog {

    public ImportantDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_important);
        // A tap outside the dialog does not close it, so the user has to press the button; the
        // back key still cancels it, because setCancelable keeps its default.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.important_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
