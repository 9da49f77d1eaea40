/*
 * Attaches the two views of ShareActivity's layout to its fields when constructed and detaches
 * them in unbind, which may run only once.
 */
package com.meldatix.dlapp.improve.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollGridView;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type in source; the quoted string names the
    // field in the error raised when the view is absent.
    target.mShareGridView = Utils.findRequiredViewAsType(source, R.id.shareGridView, "field 'mShareGridView'", NoScrollGridView.class);
    target.mShareContent = Utils.findRequiredViewAsType(source, R.id.shareContent, "field 'mShareContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareGridView = null;
    target.mShareContent = null;

    this.target = null;
  }
}
