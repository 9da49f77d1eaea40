// Generated code from Butter Knife. Do not modify!
package com.meldatix.dlapp.improve.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.widget.MessageButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MessageBoxActivity's three message buttons to its fields and sends all three taps to the
 * single method onViewClicked, which gets the tapped view and has to tell the buttons apart
 * itself. unbind clears the fields and removes the listeners.
 */
public class MessageBoxActivity_ViewBinding implements Unbinder {
  private MessageBoxActivity target;

  private View view2131231155;

  private View view2131231156;

  private View view2131231157;

  @UiThread
  public MessageBoxActivity_ViewBinding(MessageBoxActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBoxActivity_ViewBinding(final MessageBoxActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View for the listener and then cast for the field; an absent id or
    // a view that is not a MessageButton fails with an exception naming the field.
    view = Utils.findRequiredView(source, R.id.message_personal, "field 'mMessagePersonal' and method 'onViewClicked'");
    target.mMessagePersonal = Utils.castView(view, R.id.message_personal, "field 'mMessagePersonal'", MessageButton.class);
    view2131231155 = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the personal button; the view is kept in its own field so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.message_push, "field 'mMessagePush' and method 'onViewClicked'");
    target.mMessagePush = Utils.castView(view, R.id.message_push, "field 'mMessagePush'", MessageButton.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the interaction button.
    view = Utils.findRequiredView(source, R.id.message_interaction, "field 'mMessageInteraction' and method 'onViewClicked'");
    target.mMessageInteraction = Utils.castView(view, R.id.message_interaction, "field 'mMessageInteraction'", MessageButton.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoxActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessagePersonal = null;
    target.mMessagePush = null;
    target.mMessageInteraction = null;

    // Clearing each listener drops the inner class that holds the activity, so the views no longer
    // refer to it.
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
  }
}
