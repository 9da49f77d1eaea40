/*
 * Base dialog that chooses its window gravity and animation from an animation code just before
 * showing. show() turns the inherited gravity into that code. show(int) then applies the matching
 * gravity and window animation style and shows through the parent dialog.
 */
package com.meldatix.dlapp.improve.shop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.meldatix.dlapp.R;

/**
 * 自定义一个简单的dialog
 */
public abstract class SimpleDialog<D extends SimpleDialog> extends BaseDialog<D> {

    public SimpleDialog(Context context) {
        // Defaults to the light base dialog style.
        super(context, R.style.alex_dialog_base_light_style);
    }

    public SimpleDialog(Context context, int res) {
        super(context, res);
    }

    @Override
    public void show() {
        // Bottom gravity slides up (code 2) and top slides down (code 3). Centre uses the
        // inherited animType, and any other gravity shows with no change.
        if (Gravity.BOTTOM == gravity) {
            show(2);
        } else if (Gravity.TOP == gravity) {
            show(3);
        } else if (Gravity.CENTER == gravity) {
            show(animType);
        } else {
            super.show();
        }
    }

    /**
     * @param animType 2 bottom to top, 3 top to bottom, 1 scale, 0 alpha
     */
    public void show(int animType) {
        Window window = this.getWindow();
        if (2 == animType) {
            this.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.alex_dialog_anim_bottom2top);
        } else if (3 == animType) {
            this.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.alex_dialog_anim_top2bottom);
        } else if (1 == animType) {
            this.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.alex_dialog_anim_scale);
        } else if (0 == animType) {
            this.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.alex_dialog_anim_alpha);
        }
        super.show();
    }
}
