// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CommentsListActivity's back image, title and NoScrollListView to its fields. No
 * listeners are set. unbind sets all three fields to null once, and a repeated unbind throws.
 */
public class CommentsListActivity_ViewBinding implements Unbinder {
  private CommentsListActivity target;

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target) {
    // Looks up views in the activity's window, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsListActivity_ViewBinding(CommentsListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    // The view must be the library's NoScrollListView class or castView throws.
    target.commentListLv = Utils.findRequiredViewAsType(source, R.id.comment_list_lv, "field 'commentListLv'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsListActivity target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.commonHeadTitle = null;
    target.commentListLv = null;
  }
}
