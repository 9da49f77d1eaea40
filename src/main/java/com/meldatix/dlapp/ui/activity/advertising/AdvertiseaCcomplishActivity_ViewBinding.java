// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.advertising;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the accomplish_achieve text view to accomplishAchieve and sends its clicks through a
 * debounced listener to onViewClicked.
 */
public class AdvertiseaCcomplishActivity_ViewBinding implements Unbinder {
  private AdvertiseaCcomplishActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131230911;

  @UiThread
  public AdvertiseaCcomplishActivity_ViewBinding(AdvertiseaCcomplishActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertiseaCcomplishActivity_ViewBinding(final AdvertiseaCcomplishActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.accomplish_achieve, "field 'accomplishAchieve' and method 'onViewClicked'");
    target.accomplishAchieve = Utils.castView(view, R.id.accomplish_achieve, "field 'accomplishAchieve'", TextView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertiseaCcomplishActivity target = this.target;
    // target is nulled just below, so a repeated unbind lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accomplishAchieve = null;

    // Clearing the listener releases the reference its anonymous class holds to the activity.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
