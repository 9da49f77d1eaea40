/*
 * Butter Knife binding for the comment detail screen. The constructor looks up every annotated
 * view in the source view, checks its type, and assigns it to the matching field of the activity;
 * unbind sets all those fields back to null and then drops its own activity reference. The
 * constructor must run before the activity touches any bound field, and unbind may run only once,
 * because after it the fields are null and a second call throws.
 */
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
import com.meldatix.dlapp.widget.CircleImageView;

public class CommentDetialActivity_ViewBinding<T extends CommentDetialActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Each lookup fails with an exception naming the field if the view is
   * missing from the layout or has a different class, so the layout must contain all fourteen
   * views.
   */
  @UiThread
  public CommentDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
    // The avatar must be a CircleImageView in the layout, because the activity loads images into
    // it with that type.
    target.commentDetialImg = Utils.findRequiredViewAsType(source, R.id.comment_detial_img, "field 'commentDetialImg'", CircleImageView.class);
    target.commentDetialNickname = Utils.findRequiredViewAsType(source, R.id.comment_detial_nickname, "field 'commentDetialNickname'", TextView.class);
    // The five rank icons that the activity's btnimg sets from the comment's rank, in order from
    // the first icon to the fifth.
    target.describeOne = Utils.findRequiredViewAsType(source, R.id.describe_one, "field 'describeOne'", ImageView.class);
    target.describeTwo = Utils.findRequiredViewAsType(source, R.id.describe_two, "field 'describeTwo'", ImageView.class);
    target.describeThree = Utils.findRequiredViewAsType(source, R.id.describe_three, "field 'describeThree'", ImageView.class);
    target.describeFour = Utils.findRequiredViewAsType(source, R.id.describe_four, "field 'describeFour'", ImageView.class);
    target.describeFive = Utils.findRequiredViewAsType(source, R.id.describe_five, "field 'describeFive'", ImageView.class);
    target.commentDetialTime = Utils.findRequiredViewAsType(source, R.id.comment_detial_time, "field 'commentDetialTime'", TextView.class);
    target.commentDetialContent = Utils.findRequiredViewAsType(source, R.id.comment_detial_content, "field 'commentDetialContent'", TextView.class);
    // The container that the activity appends one image view to for each attached image.
    target.img_ll = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'img_ll'", LinearLayout.class);
    target.commentDetialPramtent = Utils.findRequiredViewAsType(source, R.id.comment_detial_pramtent, "field 'commentDetialPramtent'", TextView.class);
    target.commentDetialLl = Utils.findRequiredViewAsType(source, R.id.comment_detial_ll, "field 'commentDetialLl'", LinearLayout.class);
  }

  /**
   * Clears the same fourteen fields that the constructor set, so the activity no longer holds
   * these views once it is unbound.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.commonHeadTitle = null;
    target.commentDetialImg = null;
    target.commentDetialNickname = null;
    target.describeOne = null;
    target.describeTwo = null;
    target.describeThree = null;
    target.describeFour = null;
    target.describeFive = null;
    target.commentDetialTime = null;
    target.commentDetialContent = null;
    target.img_ll = null;
    target.commentDetialPramtent = null;
    target.commentDetialLl = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
