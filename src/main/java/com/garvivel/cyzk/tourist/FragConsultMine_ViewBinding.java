/*
 * Copies the recycler list and the empty-state layout out of an inflated view into fields of a
 * FragConsultMine, then nulls them in unbind so the fragment no longer holds that view.
 */
package com.garvivel.cyzk.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragConsultMine_ViewBinding<T extends FragConsultMine> implements Unbinder {
  protected T target;

  @UiThread
  public FragConsultMine_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the id is absent from source or the view has another type; the quoted string
    // names the field in that error.
    target.consultMineRecyclerview = Utils.findRequiredViewAsType(source, R.id.consultMineRecyclerview, "field 'consultMineRecyclerview'", XRecyclerView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consultMineRecyclerview = null;
    target.rl_none = null;

    this.target = null;
  }
}
