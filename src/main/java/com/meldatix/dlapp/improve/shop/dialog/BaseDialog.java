/*
 * Base for dialogs whose content comes from getLayoutRes. onCreate inflates that layout, calls
 * onCreateData, then sizes the window to a fraction of the screen width and applies gravity. Views
 * registered through setOnCilckListener report clicks to onClick(View, int) with their id.
 * setOnDialogClickListener returns the subclass type so calls can be chained.
 */
package com.meldatix.dlapp.improve.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义对话框基类：内容来自 getLayoutRes()，创建后调用 onCreateData()；
 * 用 setOnCilckListener 注册的 View 被点击时回调 onClick(View, int)。
 */
public abstract class BaseDialog<D extends BaseDialog> extends Dialog implements View.OnClickListener {

    protected int gravity = Gravity.CENTER;
    /**
     * 居中显示时的动画：1 缩放，0 渐变
     */
    protected int animType = 1;
    protected View mRootView;
    protected OnDialogClickListener<? super D> onDialogClickListener;
    private float mScaleWidth = 0.8f;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the layout root's own layout params; the window width
        // set below takes their place.
        mRootView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        setContentView(mRootView);
        // onCreateData runs once mRootView is set, so findView and setOnCilckListener can be used
        // there; before onCreate they throw NullPointerException.
        onCreateData();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With the default 0.8 on a 1080-pixel-wide display, the dialog is 864 pixels wide;
        // setScaleWidth takes effect only if it is called before the dialog is first created.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mScaleWidth);
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    public abstract int getLayoutRes();

    public abstract void onCreateData();

    public abstract void onClick(View v, int id);

    @Override
    public void onClick(View v) {
        onClick(v, v.getId());
    }

    public View findView(int id) {
        return mRootView.findViewById(id);
    }

    public void setOnCilckListener(int... ids) {
        for (int id : ids) {
            findView(id).setOnClickListener(this);
        }
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public void setScaleWidth(float scaleWidth) {
        mScaleWidth = scaleWidth;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        getWindow().setGravity(gravity);
    }

    @SuppressWarnings("unchecked")
    public D setOnDialogClickListener(OnDialogClickListener<? super D> listener) {
        onDialogClickListener = listener;
        return (D) this;
    }
}
