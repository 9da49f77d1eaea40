package com.meldatix.dlapp.improve.shop.shopCar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 确认对话框：显示提示语，点“确定”后回调 SureDeleteInterface.sureDelete()，点“取消”只关闭
 */
public class SureDeleteDialog extends Dialog {
    private String mMessage;
    private SureDeleteInterface mSureDeleteInterface;

    public SureDeleteDialog(Context context, String message) {
        super(context, R.style.ShareDialog);
        mMessage = message;
    }

    public void setSureDeleteInterface(SureDeleteInterface sureDeleteInterface) {
        mSureDeleteInterface = sureDeleteInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_delete);
        ((TextView) findViewById(R.id.tv_message)).setText(mMessage);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            mSureDeleteInterface.sureDelete();
        });
    }
}
