/*
 * Puts FragDataBank's RecyclerView into its field when constructed and removes it in unbind.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

/**
 * Binds the list of FragDataBank.
 */
public class FragDataBank_ViewBinding<T extends FragDataBank> implements Unbinder {
  protected T target;

  @UiThread
  public FragDataBank_ViewBinding(T target, View source) {
    this.target = target;

    // A layout without this id fails here, since the lookup is required.
    target.fragCheckProjectRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragCheckProjectRecyclerview, "field 'fragCheckProjectRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is nulled as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragCheckProjectRecyclerview = null;

    this.target = null;
  }
}
