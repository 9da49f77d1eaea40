/*
 * Connects AssociatedMobileActivity's annotated fields and click methods to its layout. The
 * constructor looks up each view by id in source and casts it into the matching field of target.
 * It also attaches debounced click listeners that call onViewClicked and done, and unbind reverses
 * all of this. The two clickable views are also held here so that unbind can detach their
 * listeners after the target's fields are cleared.
 */
package com.meldatix.dlapp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class AssociatedMobileActivity_ViewBinding<T extends AssociatedMobileActivity> implements Unbinder {
  protected T target;

  private View btnGetcodeView;

  private View btnPartyLoginView;

  @UiThread
  public AssociatedMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The text passed with each lookup names the field, and for clickable views also the method,
    // so a failed lookup can say which binding broke.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    btnGetcodeView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_party_login, "field 'btnPartyLogin' and method 'done'");
    target.btnPartyLogin = Utils.castView(view, R.id.btn_party_login, "field 'btnPartyLogin'", Button.class);
    btnPartyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.etUsername = null;
    target.btnGetcode = null;
    target.etCheckcode = null;
    target.btnPartyLogin = null;

    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnPartyLoginView.setOnClickListener(null);
    btnPartyLoginView = null;

    // Clearing target last releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
