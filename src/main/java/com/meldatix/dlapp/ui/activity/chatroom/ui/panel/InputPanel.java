package com.meldatix.dlapp.ui.activity.chatroom.ui.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldatix.dlapp.R;

/**
 * 直播间输入栏：type 1 为聊天消息，2 为弹幕。发送时把文字和类型交给 InputPanelListener
 */
public class InputPanel extends LinearLayout {
    private EditText mEtInput;
    private int mType = 1;
    private InputPanelListener mPanelListener;

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_input_panel, this);
        mEtInput = (EditText) findViewById(R.id.et_input_panel);
        findViewById(R.id.tv_input_panel_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEtInput.getText().toString().trim();
                if (text.isEmpty() || mPanelListener == null) {
                    return;
                }
                mPanelListener.onSendClick(text, mType);
                mEtInput.setText("");
            }
        });
    }

    public void setType(int type) {
        mType = type;
        mEtInput.setHint(type == 2 ? "发个弹幕吧" : "说点什么...");
    }

    public void setPanelListener(InputPanelListener listener) {
        mPanelListener = listener;
    }

    public interface InputPanelListener {
        void onSendClick(String text, int type);
    }
}
