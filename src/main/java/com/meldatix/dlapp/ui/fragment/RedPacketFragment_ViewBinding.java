// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a single RecyclerView into the fragment's rv field and clears it on unbind.
 */
public class RedPacketFragment_ViewBinding implements Unbinder {
  private RedPacketFragment target;

  @UiThread
  public RedPacketFragment_ViewBinding(RedPacketFragment target, View source) {
    this.target = target;

    // The field name rv differs from the layout id common_rv; the lookup uses the id, while the
    // description string names the field for the error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
