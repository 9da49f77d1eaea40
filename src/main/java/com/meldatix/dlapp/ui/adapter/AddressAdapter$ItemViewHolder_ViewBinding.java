/*
 * Fills the six view fields of an address row holder from its inflated row view, and clears them
 * again on unbind. ButterKnife.bind in AddressAdapter.ItemViewHolder finds this class by the
 * holder's class name, so the constructor runs once for each holder.
 */
package com.meldatix.dlapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class AddressAdapter$ItemViewHolder_ViewBinding<T extends AddressAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or if the view has another class, and the quoted
    // field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.adr_receiver, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.adr_tel, "field 'tvTel'", TextView.class);
    target.tvAdr = Utils.findRequiredViewAsType(source, R.id.adr_adr, "field 'tvAdr'", TextView.class);
    target.vbDefault = Utils.findRequiredViewAsType(source, R.id.adr_default, "field 'vbDefault'", CheckBox.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.adr_edit, "field 'tvEdit'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.adr_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTel = null;
    target.tvAdr = null;
    target.vbDefault = null;
    target.tvEdit = null;
    target.tvDel = null;

    this.target = null;
  }
}
