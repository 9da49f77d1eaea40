/*
 * Binds AddressesActivity to its views. The title and list fields are looked up by id, and the add
 * button is both stored in tvAdd and wired to onClick through a debounced listener. That view is
 * kept in view2131296355 so unbind can remove the listener, and unbind throws if it is called a
 * second time.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class AddressesActivity_ViewBinding<T extends AddressesActivity> implements Unbinder {
    protected T target;

    private View view2131296355;

    @UiThread
    public AddressesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'rv'", RecyclerView.class);
        // One lookup serves both the field and the click method, so its message names both;
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.address_new, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.address_new, "field 'tvAdd'", TextView.class);
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rv = null;
        target.tvAdd = null;

        view2131296355.setOnClickListener(null);
        view2131296355 = null;

        this.target = null;
    }
}
