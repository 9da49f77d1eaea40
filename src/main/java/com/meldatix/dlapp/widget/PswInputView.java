/*
 * Gives the library's pay-password box a numeric password keyboard and its own callback type.
 * setInputCallBack adapts that callback onto the library's listener, and clearResult hands
 * clearing to the library.
 */
package com.meldatix.dlapp.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.quavelor.library.widget.PayPasswordInputView;

/**
 * 6 位数字支付密码输入框（格子显示圆点），输满时回调 InputCallBack；样式见 PayPasswordInputView
 */
public class PswInputView extends PayPasswordInputView {

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 支付密码只能输入数字
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void setInputCallBack(final InputCallBack callBack) {
        // A method reference on a null receiver throws NullPointerException as soon as it is made,
        // so null is passed on as it is.
        setPasswordListener(callBack == null ? null : callBack::onInputFinish);
    }

    public void clearResult() {
        cleanPassword();
    }
}
