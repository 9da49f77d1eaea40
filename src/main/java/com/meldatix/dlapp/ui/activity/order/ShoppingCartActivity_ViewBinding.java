/*
 * Binds the shopping cart screen's views from a source View onto fields of a ShoppingCartActivity,
 * then releases them. The constructor finds each view by resource id through Butter Knife's Utils
 * and stores it directly on the target. unbind nulls those same fields and then drops the target,
 * so it can run only once per binding.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

/**
 * Works for ShoppingCartActivity or any subclass, because every field written here is declared on
 * that class.
 */
public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * Each lookup is required: Utils fails when an id is missing from the source layout, and the
     * quoted field name goes into that error message.
     */
    @UiThread
    public ShoppingCartActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
        target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
        target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
        // Kept as a plain View, so no type cast is applied to this lookup.
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.rlShoppingCartEmpty = Utils.findRequiredViewAsType(source, R.id.rlShoppingCartEmpty, "field 'rlShoppingCartEmpty'", RelativeLayout.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
        target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
        target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tvPostPrice, "field 'tvPostPrice'", TextView.class);
        target.btnSettle = Utils.findRequiredViewAsType(source, R.id.btn_settle, "field 'btnSettle'", TextView.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
        target.shoppingLl = Utils.findRequiredViewAsType(source, R.id.shopping_ll, "field 'shoppingLl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.commonHeadTitle = null;
        target.commonHeadRightImg = null;
        target.commonHeadRightTxt = null;
        target.view4 = null;
        target.imageView = null;
        target.textView = null;
        target.rlShoppingCartEmpty = null;
        target.expandableListView = null;
        target.ivSelectAll = null;
        target.tvCountMoney = null;
        target.tvPostPrice = null;
        target.btnSettle = null;
        target.rlBottomBar = null;
        target.shoppingLl = null;

        // Cleared last, after the fields, so a repeated unbind reaches the exception above instead
        // of writing to a released activity.
        this.target = null;
    }
}
