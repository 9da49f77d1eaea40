/*
 * Binds ConsumptionRedDetailsActivity's five view fields to views in the given source by id.
 * unbind clears those fields again. Each lookup uses findRequiredViewAsType, so a missing id or a
 * view of the wrong class fails while the object is being built, not later at first use.
 */
package com.meldatix.dlapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.MyListView;

/****
 * Description: ConsumptionRedDetailsActivity UI 绑定
 */
public class ConsumptionRedDetailsActivity_ViewBinding<T extends ConsumptionRedDetailsActivity> implements Unbinder {
    /**
     * Held only between construction and unbind. A null value marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public ConsumptionRedDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when a lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.red_details_marquee, "field 'tvMarquee'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.red_details_lv, "field 'lv'", MyListView.class);
        target.tvFinished = Utils.findRequiredViewAsType(source, R.id.red_details_finished, "field 'tvFinished'", TextView.class);
        target.llConsumption = Utils.findRequiredViewAsType(source, R.id.red_details_consumption, "field 'llConsumption'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing, because target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvMarquee = null;
        target.lv = null;
        target.tvFinished = null;
        target.llConsumption = null;

        // Dropping the reference lets the activity be collected and turns any later unbind into
        // the error above.
        this.target = null;
    }
}
