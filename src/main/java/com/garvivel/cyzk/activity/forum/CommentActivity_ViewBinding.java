/*
 * Binding for the comment screen with no click handlers. The constructor stores the XRecyclerView
 * list, the input EditText, the top bar and the send TextView from source in the target's fields.
 * unbind nulls them and then the target, and it throws if called a second time.
 */
package com.garvivel.cyzk.activity.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * ButterKnife binding for CommentActivity: fills its view fields; unbind clears them.
 */
public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another type. Some field names differ from
    // their ids; for example ListShow is filled from commentListShow.
    target.ListShow = Utils.findRequiredViewAsType(source, R.id.commentListShow, "field 'ListShow'", XRecyclerView.class);
    target.commenttInput = Utils.findRequiredViewAsType(source, R.id.commenttInput, "field 'commenttInput'", EditText.class);
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.commentTextSend = Utils.findRequiredViewAsType(source, R.id.commentTextSend, "field 'commentTextSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ListShow = null;
    target.commenttInput = null;
    target.topbview = null;
    target.commentTextSend = null;

    this.target = null;
  }
}
