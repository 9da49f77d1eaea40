/*
 * A bottom-anchored dialog that shrinks the view behind it to 90% over 300 ms each time it starts,
 * and animates that view back to full size when it stops.
 */
package com.meldatix.dlapp.improve.shop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * 从底部弹出的对话框，显示时把背后的页面（animateView）略微缩小，关闭时还原
 */
public abstract class TaoBaoDialog<T extends TaoBaoDialog> extends SimpleDialog<T> {

    private static final float SCALE = 0.9f;
    private static final long DURATION = 300;
    private final View mAnimateView;

    public TaoBaoDialog(Context context, View animateView, int style) {
        super(context, style);
        mAnimateView = animateView;
        // Set before the dialog is created, so any code that reads the inherited gravity field
        // during creation sees BOTTOM.
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnimateView.animate().scaleX(SCALE).scaleY(SCALE).setDuration(DURATION);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAnimateView.animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
    }
}
