// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.widget.MyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects six views of CommentShopListActivity to its fields, with no click handlers. Each lookup
 * must find a view of the stated type or the constructor throws. unbind sets the same six fields
 * to null and marks the binding cleared.
 */
public class CommentShopListActivity_ViewBinding implements Unbinder {
  private CommentShopListActivity target;

  @UiThread
  public CommentShopListActivity_ViewBinding(CommentShopListActivity target) {
    // Binding against the decor view requires that setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentShopListActivity_ViewBinding(CommentShopListActivity target, View source) {
    this.target = target;

    // back is bound as a plain field with no listener, so any click handling for it has to be set
    // up elsewhere.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    // Must be the app's MyRecycleView class, not just any RecyclerView.
    target.shopCommentLv = Utils.findRequiredViewAsType(source, R.id.shop_comment_lv, "field 'shopCommentLv'", MyRecycleView.class);
    target.shopCommentLl = Utils.findRequiredViewAsType(source, R.id.shop_comment_ll, "field 'shopCommentLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentShopListActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.shopCommentLv = null;
    target.shopCommentLl = null;
    target.refreshLayout = null;
    target.tvIdentification = null;
  }
}
