/*
 * Looks up six views of the tracking screen (title, company, image, status, telephone and list)
 * and assigns them to the activity's fields; no click handling is bound. If any id is absent or
 * has the wrong type, Butter Knife throws, naming the field in its message. unbind nulls every
 * field and then target, so a second call throws IllegalStateException.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class ExpressActivity_ViewBinding<T extends ExpressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExpressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'tvCompany'", TextView.class);
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.express_img, "field 'ivExpress'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.express_status, "field 'tvStatus'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.express_tel, "field 'tvTel'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.express_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this rejects the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCompany = null;
    target.ivExpress = null;
    target.tvStatus = null;
    target.tvTel = null;
    target.rv = null;

    // Cleared last so the guard above recognises a second call.
    this.target = null;
  }
}
