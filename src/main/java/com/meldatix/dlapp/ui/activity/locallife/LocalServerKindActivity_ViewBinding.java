// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.locallife;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meldatix.dlapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of LocalServerKindActivity into its fields and nulls them again on unbind.
 */
public class LocalServerKindActivity_ViewBinding implements Unbinder {
  private LocalServerKindActivity target;

  @UiThread
  public LocalServerKindActivity_ViewBinding(LocalServerKindActivity target) {
    // Views are searched under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalServerKindActivity_ViewBinding(LocalServerKindActivity target, View source) {
    // Each lookup is required and type-checked; a missing id or a wrong view class throws, naming
    // the field.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // listView is an XRecyclerView and refreshLayout a SmartRefreshLayout, matching the activity's
    // field types.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XRecyclerView.class);
    target.localServerLlKind = Utils.findRequiredViewAsType(source, R.id.local_server_ll_kind, "field 'localServerLlKind'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalServerKindActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here so the activity no longer keeps these
    // views.
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightImg = null;
    target.commonHeadRightTxt = null;
    target.listView = null;
    target.localServerLlKind = null;
    target.refreshLayout = null;
  }
}
