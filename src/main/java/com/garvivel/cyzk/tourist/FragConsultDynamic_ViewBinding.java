/*
 * Connects FragConsultDynamic's recycler view from the given source view to the target's field,
 * and clears it again on unbind. findRequiredViewAsType throws if the id is missing or the view
 * has a different type. After unbind, the target is dropped, so a second unbind throws.
 */
package com.garvivel.cyzk.tourist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.garvivel.cyzk.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds FragConsultDynamic's views and clicks, as ButterKnife's processor would (ButterKnife.bind finds it by name).
 */
public class FragConsultDynamic_ViewBinding<T extends FragConsultDynamic> implements Unbinder {
  protected T target;

  @UiThread
  public FragConsultDynamic_ViewBinding(final T target, View source) {
    this.target = target;

    target.consultHotRecyclerview = Utils.findRequiredViewAsType(source, R.id.consultHotRecyclerview, "field 'consultHotRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consultHotRecyclerview = null;


    // Dropping the target marks these bindings as cleared.
    this.target = null;
  }
}
