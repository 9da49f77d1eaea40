/*
 * Connects a ShopManagerFragment to the views of its layout. The constructor looks up each
 * required view by resource id, casts it and writes it into the fragment's fields, then attaches
 * click listeners to three of those views. unbind undoes this: it nulls the same fields, detaches
 * the listeners and drops the fragment reference. The constructor must run on the UI thread before
 * the fragment reads any bound field, and unbind may succeed only once per instance.
 */
package com.meldatix.dlapp.improve.shopmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.NoScrollGridView;

public class ShopManagerFragment_ViewBinding<T extends ShopManagerFragment> implements Unbinder {
    /**
     * Fragment being bound. It is set in the constructor and nulled at the end of unbind, and that
     * null value is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove its click listener; this is the same view stored in tvMyBill.
     */
    private View view2131298200;

    /**
     * Kept only so unbind can remove its click listener; this is the same view stored in
     * llBottom1.
     */
    private View view2131297153;

    /**
     * Kept only so unbind can remove its click listener; this is the same view stored in
     * llBottom2.
     */
    private View view2131297154;

    @UiThread
    public ShopManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
        // findRequiredView followed by castView replaces the single typed lookup here because the
        // raw View is also needed, both to store it in a field and to attach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_my_bill, "field 'tvMyBill' and method 'onViewClicked'");
        target.tvMyBill = Utils.castView(view, R.id.tv_my_bill, "field 'tvMyBill'", TextView.class);
        view2131298200 = view;
        // The debouncing listener filters rapid repeated clicks. All three listeners call the same
        // onViewClicked, so the fragment has to tell the sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_ji_fen, "field 'mTvMoney'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_di_kou, "field 'mTvIntegral'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
        target.gridViewFans = Utils.findRequiredViewAsType(source, R.id.grid_view_fans, "field 'gridViewFans'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.ll_bottom_1, "field 'llBottom1' and method 'onViewClicked'");
        target.llBottom1 = Utils.castView(view, R.id.ll_bottom_1, "field 'llBottom1'", LinearLayout.class);
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_2, "field 'llBottom2' and method 'onViewClicked'");
        target.llBottom2 = Utils.castView(view, R.id.ll_bottom_2, "field 'llBottom2'", LinearLayout.class);
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.llUserHead = Utils.findRequiredViewAsType(source, R.id.ll_user_head, "field 'llUserHead'", LinearLayout.class);
        target.cardOne = Utils.findRequiredViewAsType(source, R.id.card_one, "field 'cardOne'", CardView.class);
        target.cardTwo = Utils.findRequiredViewAsType(source, R.id.card_two, "field 'cardTwo'", CardView.class);
        target.cardThree = Utils.findRequiredViewAsType(source, R.id.card_three, "field 'cardThree'", CardView.class);
        target.cardFour = Utils.findRequiredViewAsType(source, R.id.card_four, "field 'cardFour'", CardView.class);
        target.cardFive = Utils.findRequiredViewAsType(source, R.id.card_five, "field 'cardFive'", CardView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        // viewOne, viewTwo, viewThree, viewFour and viewZero are bound as plain View, so no cast
        // or type check is applied to them.
        target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.tvMoneyOne = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'tvMoneyOne'", TextView.class);
        target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.tvMoneyTwo = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tvMoneyTwo'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.viewFour = Utils.findRequiredView(source, R.id.view_four, "field 'viewFour'");
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
        target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
        target.viewZero = Utils.findRequiredView(source, R.id.view_zero, "field 'viewZero'");
        target.tvYunYu = Utils.findRequiredViewAsType(source, R.id.tv_yun_yu, "field 'tvYunYu'", TextView.class);
        target.tvMoneyThree = Utils.findRequiredViewAsType(source, R.id.tv_money_three, "field 'tvMoneyThree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the field clearing use one reference. A second call
        // finds null and throws instead of clearing the fields again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field releases the view tree from the fragment. After unbind the
        // fragment must not read any of these fields.
        target.imgUser = null;
        target.tvUserName = null;
        target.progressView = null;
        target.tvProgress = null;
        target.ivUserLevel = null;
        target.tvMyBill = null;
        target.tvNumber = null;
        target.mTvMoney = null;
        target.mTvIntegral = null;
        target.gridView = null;
        target.gridViewFans = null;
        target.llBottom1 = null;
        target.llBottom2 = null;
        target.llHead = null;
        target.llUserHead = null;
        target.cardOne = null;
        target.cardTwo = null;
        target.cardThree = null;
        target.cardFour = null;
        target.cardFive = null;
        target.tvOne = null;
        target.viewOne = null;
        target.tvMoneyOne = null;
        target.viewTwo = null;
        target.tvMoneyTwo = null;
        target.tvTwo = null;
        target.viewThree = null;
        target.tvThree = null;
        target.viewFour = null;
        target.tvFour = null;
        target.tvFive = null;
        target.viewZero = null;
        target.tvYunYu = null;
        target.tvMoneyThree = null;

        // Listeners are removed before the stored views are dropped. Otherwise each anonymous
        // listener, which captures target, would keep the fragment reachable through its view.
        view2131298200.setOnClickListener(null);
        view2131298200 = null;
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;

        // Cleared last so the guard at the top throws if unbind is called again.
        this.target = null;
    }
}
