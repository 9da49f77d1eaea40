// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.fragment.merch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two image views and three clickable views of the fragment; every click goes to
 * onViewClicked(View), so the handler must distinguish the source, and unbind clears the fields
 * and detaches the three listeners.
 */
public class MerchImageFragment_ViewBinding implements Unbinder {
  private MerchImageFragment target;

  /**
   * These three fields hold the clickable views for unbind, since the fragment's own fields are
   * nulled before the listeners are removed.
   */
  private View view2131231132;

  private View view2131231133;

  private View view2131231135;

  @UiThread
  public MerchImageFragment_ViewBinding(final MerchImageFragment target, View source) {
    this.target = target;

    View view;
    // Bound without a listener, so a single required, type-checked lookup is enough.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    // Two-step lookup because the same view is both stored in a field and given a listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view2131231132 = view;
    // The debouncing listener drops a rapid second click while the first is still being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_ll, "field 'coverLl' and method 'onViewClicked'");
    target.coverLl = Utils.castView(view, R.id.cover_ll, "field 'coverLl'", LinearLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // businessLicenseImage gets no listener; only businessLicenseLl receives clicks here.
    target.businessLicenseImage = Utils.findRequiredViewAsType(source, R.id.business_license_image, "field 'businessLicenseImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.business_license_ll, "field 'businessLicenseLl' and method 'onViewClicked'");
    target.businessLicenseLl = Utils.castView(view, R.id.business_license_ll, "field 'businessLicenseLl'", LinearLayout.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchImageFragment target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.tvComplete = null;
    target.coverLl = null;
    target.businessLicenseImage = null;
    target.businessLicenseLl = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // back to it.
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
  }
}
