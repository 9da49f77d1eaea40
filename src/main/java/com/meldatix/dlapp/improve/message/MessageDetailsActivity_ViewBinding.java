package com.meldatix.dlapp.improve.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {

  protected T target;

  @UiThread
  public MessageDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMessageContent = Utils
        .findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'",
            TextView.class);
    target.mTvMessageTime = Utils
        .findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTvMessageTime'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mTvMessageContent = null;
    target.mTvMessageTime = null;

    this.target = null;
  }
}
