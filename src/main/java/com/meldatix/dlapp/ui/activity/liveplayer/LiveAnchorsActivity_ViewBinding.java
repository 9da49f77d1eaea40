// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.ui.activity.liveplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.quavelor.library.widget.NoScrollGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects LiveAnchorsActivity's header, grid, two text inputs and live image and text to its
 * fields. Back, imgLive and tvLive all route clicks to onViewClicked with the clicked view.
 * Lookups run in order, so a missing view stops binding there and leaves the earlier fields
 * assigned. unbind sets the nine fields to null, removes the three listeners, and throws when
 * called a second time.
 */
public class LiveAnchorsActivity_ViewBinding implements Unbinder {
  private LiveAnchorsActivity target;

  private View view2131230916;

  private View view2131231050;

  private View view2131231051;

  @UiThread
  public LiveAnchorsActivity_ViewBinding(LiveAnchorsActivity target) {
    // Needs setContentView to have run, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAnchorsActivity_ViewBinding(final LiveAnchorsActivity target, View source) {
    this.target = target;

    View view;
    // Bound before back, with no listener.
    target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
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
    target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
    // The image and the text below share one handler; the handler has to use the passed view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.img_live, "field 'imgLive' and method 'onViewClicked'");
    target.imgLive = Utils.castView(view, R.id.img_live, "field 'imgLive'", ImageView.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as imgLive: find, cast to TextView, keep, then attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be the library's NoScrollGridView, or the typed lookup throws.
    target.liveAnchorsGv = Utils.findRequiredViewAsType(source, R.id.live_anchors_gv, "field 'liveAnchorsGv'", NoScrollGridView.class);
    // The two EditTexts are plain fields; their text is read elsewhere, not through this binding.
    target.introduceEt = Utils.findRequiredViewAsType(source, R.id.introduce_et, "field 'introduceEt'", EditText.class);
    target.liveNameEt = Utils.findRequiredViewAsType(source, R.id.live_name_et, "field 'liveNameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorsActivity target = this.target;
    // Repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonHeadRightImg = null;
    target.back = null;
    target.commonHeadTitle = null;
    target.commonHeadRightTxt = null;
    target.imgLive = null;
    target.tvLive = null;
    target.liveAnchorsGv = null;
    target.introduceEt = null;
    target.liveNameEt = null;

    // Each of the three kept views loses its listener and its reference, so none of them holds a
    // link to the activity.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
