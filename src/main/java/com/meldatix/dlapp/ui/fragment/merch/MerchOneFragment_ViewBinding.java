// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment.merch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four text fields and one container of the fragment, and attaches a click handler to a next
 * button that is not stored in any fragment field.
 */
public class MerchOneFragment_ViewBinding implements Unbinder {
  private MerchOneFragment target;

  private View view2131231154;

  @UiThread
  public MerchOneFragment_ViewBinding(final MerchOneFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the widget is not
    // an EditText.
    target.etShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'etShopname'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.llDownapp = Utils.findRequiredViewAsType(source, R.id.ll_downapp, "field 'llDownapp'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    // The description names only the method because btn_next has no field; the saved reference is
    // the only handle on it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view argument, so the button does not need to be identified.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchOneFragment target = this.target;
    // Single-use unbind: a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShopname = null;
    target.etMobile = null;
    target.llDownapp = null;
    target.etContent = null;
    target.etUrl = null;

    // Detaching this listener drops the anonymous class's captured reference to the fragment.
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
