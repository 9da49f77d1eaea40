/*
 * Binds the address-entry screen's views into the target activity's fields and routes taps on six
 * views to the activity's handlers. The constructor must run on the UI thread, after the layout
 * has been inflated, so that every required id can be found in source. Five listeners forward the
 * tapped view to mclick, and the one on img_phone calls onViewClicked with no argument. unbind
 * reverses all of this: it clears the fields, detaches every listener and drops target, so a
 * second call fails.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class AdrAddActivity_ViewBinding<T extends AdrAddActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of the six View fields below keeps the view that got a listener, so unbind can detach it
   * later.
   */
  private View cbDefaultView;

  private View btnSaveView;

  private View cleanImageView;

  private View imgPhoneView;

  private View llSelectcityView;

  private View backView;

  @UiThread
  public AdrAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.adr_edit_receiver_et, "field 'etReceiver'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.adr_edit_region, "field 'tvRegion'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.adr_edit_mobile_et, "field 'etMobile'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.adr_edit_address_et, "field 'etAddress'", EditText.class);
    // One lookup serves both the field and the listener. The description string only appears in
    // the exception Butter Knife throws when the id is missing or the view has the wrong type.
    View view = Utils.findRequiredView(source, R.id.adr_edit_default_cb, "field 'cbDefault' and method 'mclick'");
    target.cbDefault = Utils.castView(view, R.id.adr_edit_default_cb, "field 'cbDefault'", ImageView.class);
    cbDefaultView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so mclick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adr_edit_save, "field 'btnSave' and method 'mclick'");
    target.btnSave = Utils.castView(view, R.id.adr_edit_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_image, "field 'clean_image' and method 'mclick'");
    target.clean_image = Utils.castView(view, R.id.clean_image, "field 'clean_image'", ImageView.class);
    cleanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    target.adraddLl = Utils.findRequiredViewAsType(source, R.id.adradd_ll, "field 'adraddLl'", LinearLayout.class);
    // Unlike the other handlers, onViewClicked receives no view, so it cannot tell which view was
    // tapped.
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onViewClicked'");
    target.imgPhone = Utils.castView(view, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    imgPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // ll_selectcity and back are looked up only to attach listeners; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_selectcity, "method 'mclick'");
    llSelectcityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'mclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etReceiver = null;
    target.tvRegion = null;
    target.etMobile = null;
    target.etAddress = null;
    target.cbDefault = null;
    target.btnSave = null;
    target.clean_image = null;
    target.adraddLl = null;
    target.imgPhone = null;

    // Each listener's anonymous class captures target, so it is removed before its reference is
    // dropped. Otherwise a view that outlives the activity would keep the activity alive.
    cbDefaultView.setOnClickListener(null);
    cbDefaultView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    cleanImageView.setOnClickListener(null);
    cleanImageView = null;
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
    llSelectcityView.setOnClickListener(null);
    llSelectcityView = null;
    backView.setOnClickListener(null);
    backView = null;

    // target is cleared last, so the guard above only trips once everything has been released.
    this.target = null;
  }
}
