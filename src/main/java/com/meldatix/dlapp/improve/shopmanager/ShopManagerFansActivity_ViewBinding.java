// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.shopmanager;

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
 * Binds twelve view fields of ShopManagerFansActivity, among them a header, a RecyclerView, an
 * empty-state block and a SmartRefreshLayout. Only back receives a listener, and it calls the
 * no-argument onViewClicked().
 */
public class ShopManagerFansActivity_ViewBinding implements Unbinder {
  private ShopManagerFansActivity target;

  /**
   * The only view with a listener; kept so unbind can detach it.
   */
  private View view2131230916;

  @UiThread
  public ShopManagerFansActivity_ViewBinding(ShopManagerFansActivity target) {
    // Looks up views from the decor view, so setContentView must have run before this constructor;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerFansActivity_ViewBinding(final ShopManagerFansActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument because a single view triggers it.
        target.onViewClicked();
      }
    });
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.headCommonLl = Utils.findRequiredViewAsType(source, R.id.head_common_ll, "field 'headCommonLl'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvDiYong = Utils.findRequiredViewAsType(source, R.id.tv_di_yong, "field 'tvDiYong'", TextView.class);
    // The field mRecycleView is bound to the id rv_data. If either name changes, this pair no
    // longer lines up.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecycleView'", RecyclerView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // The layout element must be the com.scwang SmartRefreshLayout or a subclass of it, since
    // castView checks the type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvXiaoFei = Utils.findRequiredViewAsType(source, R.id.tv_xiao_fei, "field 'tvXiaoFei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerFansActivity target = this.target;
    // Guards the listener removal below, which would throw on a second call after view2131230916
    // was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.commonHeadTitle = null;
    target.headCommonLl = null;
    target.imageView = null;
    target.tvDiYong = null;
    target.mRecycleView = null;
    target.tvEmptyDes = null;
    target.rlEmpty = null;
    target.refreshLayout = null;
    target.tvXiaoFei = null;

    // Detaching the listener drops the view's reference to the handler that captures the activity.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
