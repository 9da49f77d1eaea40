// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shop.secondList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the header views and a fragment container of the activity, and sends taps on back and on
 * the right-hand header text to onViewClicked(View); unbind clears six fields and two listeners.
 */
public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  /**
   * view2131230916 holds back and view2131230917 holds commonHeadRightTxt; both are kept only so
   * unbind can remove their listeners.
   */
  private View view2131230916;

  private View view2131230917;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    // Binding against the decor view needs the activity's content to be set first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    // Unlike commonHeadRightImg above, the right-hand text is clickable, so the view is found
    // once, cast to TextView and given the listener.
    view = Utils.findRequiredView(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt' and method 'onViewClicked'");
    target.commonHeadRightTxt = Utils.castView(view, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    view2131230917 = view;
    // Both listeners forward the tapped view, so onViewClicked tells back from the right-hand text
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headCommonLl = Utils.findRequiredViewAsType(source, R.id.head_common_ll, "field 'headCommonLl'", RelativeLayout.class);
    // fragmentContainer is only stored; nothing here places a fragment in it.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.headCommonLl = null;
    target.fragmentContainer = null;

    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
