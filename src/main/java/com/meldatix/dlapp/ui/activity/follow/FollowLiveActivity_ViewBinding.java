// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects FollowLiveActivity's header, list and refresh layout to its fields. Only the back image
 * gets a listener, and it calls the no-argument onViewClicked. The view… field keeps that image so
 * that unbind can detach it after setting the eight target fields to null. Unbinding twice throws.
 */
public class FollowLiveActivity_ViewBinding implements Unbinder {
  private FollowLiveActivity target;

  private View view2131230916;

  @UiThread
  public FollowLiveActivity_ViewBinding(FollowLiveActivity target) {
    // The window's decor view is the search root; the layout must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowLiveActivity_ViewBinding(final FollowLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    // Debounced, so repeated quick taps on back produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens, the clicked view is not passed, because only one view routes
        // here.
        target.onViewClicked();
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // The header container is bound as a RelativeLayout; another type with this id makes the cast
    // throw.
    target.headCommonLl = Utils.findRequiredViewAsType(source, R.id.head_common_ll, "field 'headCommonLl'", RelativeLayout.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.mrecyclerview = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mrecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.headCommonLl = null;
    target.tvIdentification = null;
    target.mrecyclerview = null;
    target.refreshLayout = null;

    // Runs after target's fields are set to null, which is why the listener is removed through the
    // kept reference.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
