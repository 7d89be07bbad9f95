/*
 * Binds ConversationActivity's top bar and conversation container to its fields when constructed,
 * and sets both fields to null again in unbind.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // field name is included in the error message.
    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    target.rlConversation = Utils.findRequiredViewAsType(source, R.id.rl_conversation, "field 'rlConversation'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobView = null;
    target.rlConversation = null;

    this.target = null;
  }
}
