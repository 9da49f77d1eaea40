/*
 * Binds AccountServiceActivity to its inflated views. The constructor looks up each required view
 * by id, stores the three fields on the target, and attaches debounced click listeners that call
 * resetLoginPwd and resetPayCode. It keeps the two clickable views in their own fields so that
 * unbind can detach those listeners.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class AccountServiceActivity_ViewBinding<T extends AccountServiceActivity> implements Unbinder {
    protected T target;

    private View view2131296309;
    private View view2131296310;

    @UiThread
    public AccountServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the quoted field or method. A layout that loses one of these ids therefore fails
        // here at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.acc_sec_tel = Utils.findRequiredViewAsType(source, R.id.acc_sec_tel, "field 'acc_sec_tel'", TextView.class);
        target.securityLl = Utils.findRequiredViewAsType(source, R.id.security_ll, "field 'securityLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.acc_sec_reset_login_pwd, "method 'resetLoginPwd'");
        view2131296309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetLoginPwd(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.acc_sec_reset_pay_pwd, "method 'resetPayCode'");
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPayCode(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first call, so a second unbind is rejected with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.acc_sec_tel = null;
        target.securityLl = null;

        view2131296309.setOnClickListener(null);
        view2131296309 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;

        this.target = null;
    }
}
