/*
 * Shows a full-layout red packet popup with a close image and an open image. Tapping open checks
 * for a stored access token. Without one it starts the login screen and leaves the dialog showing,
 * so the user comes back to it. With a token it starts the red packet list and dismisses the
 * dialog.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.redpackets.RedPacketsListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

/**
 * @功能描述：广告红包领取弹框
 */
public class RedPacketDialog extends Dialog {

    ImageView imgDelete;
    ImageView imgOpen;
    private Context context;

    public RedPacketDialog(@NonNull Context context) {
        // The dialog's look comes from the ShareDialog style, not the default dialog theme.
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);

        // These lookups must follow setContentView; before it, findViewById returns null.
        imgDelete = (ImageView) findViewById(R.id.img_delete);
        imgOpen = (ImageView) findViewById(R.id.img_open);

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SharedPreferenceUtil.hasAccessToken()){
                   context.startActivity (new Intent(context, LoginActivity.class));
                }else {
                    context.startActivity (new Intent(context, RedPacketsListActivity.class));
                    dismiss();
                }
            }
        });
    }
}
