/*
 * Shows a title, a message and two buttons, all with texts from the constructor, which onCreate
 * copies into the layout's TextViews. Each button click goes to the ClickListenerInterface given
 * through setClicklistener.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 标题、内容和左右两个按钮的提示框；点任一按钮先关闭，再回调 doLeft()/doRight()
 */
public class UIAlertView extends Dialog {
    private String mTitle, mMessage, mLeftText, mRightText;
    private ClickListenerInterface mClickListener;

    /**
     * Callback pair for the two buttons: doLeft belongs to the left one and doRight to the right
     * one.
     */
    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    public UIAlertView(Context context, String title, String message, String leftText, String rightText) {
        super(context, R.style.ShareDialog);
        mTitle = title;
        mMessage = message;
        mLeftText = leftText;
        mRightText = rightText;
    }

    /**
     * Call this before either button is tapped, because both click handlers call the listener
     * without checking it for null.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_alert_view);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        ((TextView) findViewById(R.id.tv_message)).setText(mMessage);
        TextView left = (TextView) findViewById(R.id.tv_left);
        TextView right = (TextView) findViewById(R.id.tv_right);
        left.setText(mLeftText);
        right.setText(mRightText);
        left.setOnClickListener(v -> {
            dismiss();
            mClickListener.doLeft();
        });
        right.setOnClickListener(v -> {
            dismiss();
            mClickListener.doRight();
        });
    }
}
