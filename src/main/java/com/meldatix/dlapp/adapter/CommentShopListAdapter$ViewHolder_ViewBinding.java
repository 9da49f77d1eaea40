/*
 * Connects each annotated field of a CommentShopListAdapter.ViewHolder to the matching child of a
 * review row, and later clears those links. The constructor must run before the holder's fields
 * are read, and it fills all thirteen fields from the source view by id. unbind detaches the
 * holder again and may run only once per binding: a second call finds no target and throws
 * IllegalStateException.
 */
package com.meldatix.dlapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.NoScrollGridView;

public class CommentShopListAdapter$ViewHolder_ViewBinding<T extends CommentShopListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CommentShopListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the row or the
    // view has another type. The row layout and the holder's field types must therefore stay in
    // step.
    target.sourceCommentTv = Utils.findRequiredViewAsType(source, R.id.source_comment_tv, "field 'sourceCommentTv'", TextView.class);
    target.sourceCommentImg = Utils.findRequiredViewAsType(source, R.id.source_comment_img, "field 'sourceCommentImg'", CircleImageView.class);
    target.sourceCommentNickname = Utils.findRequiredViewAsType(source, R.id.source_comment_nickname, "field 'sourceCommentNickname'", TextView.class);
    target.describeOne = Utils.findRequiredViewAsType(source, R.id.describe_one, "field 'describeOne'", ImageView.class);
    target.describeTwo = Utils.findRequiredViewAsType(source, R.id.describe_two, "field 'describeTwo'", ImageView.class);
    target.describeThree = Utils.findRequiredViewAsType(source, R.id.describe_three, "field 'describeThree'", ImageView.class);
    target.describeFour = Utils.findRequiredViewAsType(source, R.id.describe_four, "field 'describeFour'", ImageView.class);
    target.describeFive = Utils.findRequiredViewAsType(source, R.id.describe_five, "field 'describeFive'", ImageView.class);
    target.sourceCommentTime = Utils.findRequiredViewAsType(source, R.id.source_comment_time, "field 'sourceCommentTime'", TextView.class);
    target.sourceCommentPratent = Utils.findRequiredViewAsType(source, R.id.source_comment_pratent, "field 'sourceCommentPratent'", TextView.class);
    target.sourceCommentContent = Utils.findRequiredViewAsType(source, R.id.source_comment_content, "field 'sourceCommentContent'", TextView.class);
    target.sourceGv = Utils.findRequiredViewAsType(source, R.id.source_gv, "field 'sourceGv'", NoScrollGridView.class);
    target.sourceCommentLl = Utils.findRequiredViewAsType(source, R.id.source_comment_ll, "field 'sourceCommentLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, so the fields here are cleared
   * as well.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the row views be collected even while the holder object
    // is still reachable.
    target.sourceCommentTv = null;
    target.sourceCommentImg = null;
    target.sourceCommentNickname = null;
    target.describeOne = null;
    target.describeTwo = null;
    target.describeThree = null;
    target.describeFour = null;
    target.describeFive = null;
    target.sourceCommentTime = null;
    target.sourceCommentPratent = null;
    target.sourceCommentContent = null;
    target.sourceGv = null;
    target.sourceCommentLl = null;

    this.target = null;
  }
}
