/*
 * Looks up MyAnswerActivity's five bound views under a root by id and assigns them to the
 * activity's fields. It fails with a message naming the field when a view is missing or has the
 * wrong type. unbind clears the same fields and the target, and a second call throws
 * IllegalStateException. No click handlers are attached, so unbind has no listeners to remove.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyAnswerActivity_ViewBinding<T extends MyAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    target.etFindlistInput = Utils.findRequiredViewAsType(source, R.id.etFindlistInput, "field 'etFindlistInput'", EditText.class);
    target.findlistLin = Utils.findRequiredViewAsType(source, R.id.findlistLin, "field 'findlistLin'", LinearLayout.class);
    target.findlistRecyclerview = Utils.findRequiredViewAsType(source, R.id.findlistRecyclerview, "field 'findlistRecyclerview'", XRecyclerView.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception makes a second unbind fail loudly
    // rather than do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobView = null;
    target.etFindlistInput = null;
    target.findlistLin = null;
    target.findlistRecyclerview = null;
    target.rl_none = null;

    this.target = null;
  }
}
