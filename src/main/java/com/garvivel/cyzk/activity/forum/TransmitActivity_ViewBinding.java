/*
 * Binds the four views of a TransmitActivity by id under a root view and clears them again in
 * unbind. The constructor and unbind list the same fields, so adding a view to the activity needs
 * a line in both.
 */
package com.garvivel.cyzk.activity.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class TransmitActivity_ViewBinding<T extends TransmitActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
   * view has another type.
   */
  @UiThread
  public TransmitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.transmitEditInfo = Utils.findRequiredViewAsType(source, R.id.transmitEditInfo, "field 'transmitEditInfo'", EditText.class);
    target.transmitImageHead = Utils.findRequiredViewAsType(source, R.id.transmitImageHead, "field 'transmitImageHead'", ImageView.class);
    target.transmitTextTitle = Utils.findRequiredViewAsType(source, R.id.transmitTextTitle, "field 'transmitTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.transmitEditInfo = null;
    target.transmitImageHead = null;
    target.transmitTextTitle = null;

    this.target = null;
  }
}
