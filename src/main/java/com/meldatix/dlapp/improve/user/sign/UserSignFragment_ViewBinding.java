/*
 * Binds the date label, the two grids and the sign button of UserSignFragment by id, and nulls
 * them on unbind. Each lookup throws when its id is absent or holds another view type, so the
 * layout must supply all four.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.InnerGridView;

public class UserSignFragment_ViewBinding<T extends UserSignFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserSignFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'mTvSignDate'", TextView.class);
    target.mGvWeeks = Utils.findRequiredViewAsType(source, R.id.gv_weeks, "field 'mGvWeeks'", InnerGridView.class);
    target.mGvDates = Utils.findRequiredViewAsType(source, R.id.gv_dates, "field 'mGvDates'", InnerGridView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is nulled after the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSignDate = null;
    target.mGvWeeks = null;
    target.mGvDates = null;
    target.mTvSign = null;

    this.target = null;
  }
}
