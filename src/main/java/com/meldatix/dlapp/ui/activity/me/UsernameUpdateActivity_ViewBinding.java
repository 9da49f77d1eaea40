/*
 * Connects UsernameUpdateActivity's annotated fields to its layout. The constructor looks up four
 * views by id in source and casts each one to its field type. The header's right-hand text view
 * also gets a debounced click listener that calls save. unbind nulls every field and detaches that
 * listener.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class UsernameUpdateActivity_ViewBinding<T extends UsernameUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener later.
   */
  private View view2131624315;

  @UiThread
  public UsernameUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.username_update, "field 'etName'", EditText.class);
    // One lookup serves both the tvRight field and the save click handler, so the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.common_head_right_txt, "field 'tvRight' and method 'save'");
    target.tvRight = Utils.castView(view, R.id.common_head_right_txt, "field 'tvRight'", TextView.class);
    view2131624315 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives within the same frame,
    // which helps prevent duplicate save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.usernameLl = Utils.findRequiredViewAsType(source, R.id.username_ll, "field 'usernameLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etName = null;
    target.tvRight = null;
    target.usernameLl = null;

    // The listener is removed before the reference is dropped, so the view stops holding onto the
    // activity.
    view2131624315.setOnClickListener(null);
    view2131624315 = null;

    this.target = null;
  }
}
