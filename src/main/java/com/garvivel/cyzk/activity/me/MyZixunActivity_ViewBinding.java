/*
 * Connects MyZixunActivity's six view fields to the views with matching ids in an inflated layout,
 * and clears them again on unbind. Each lookup fails at once if its view is missing or has another
 * type, so the layout must contain all six ids. The constructor must run before the activity uses
 * any of these fields. unbind works only once per binding, because it drops its target first.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyZixunActivity_ViewBinding<T extends MyZixunActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyZixunActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    target.etFindlistInput = Utils.findRequiredViewAsType(source, R.id.etFindlistInput, "field 'etFindlistInput'", EditText.class);
    target.findlistLin = Utils.findRequiredViewAsType(source, R.id.findlistLin, "field 'findlistLin'", LinearLayout.class);
    target.findlistRecyclerview = Utils.findRequiredViewAsType(source, R.id.findlistRecyclerview, "field 'findlistRecyclerview'", SwipeRecyclerView.class);
    target.sRLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'sRLayout'", SwipeRefreshLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here rather than nulling fields of an activity this binding no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobView = null;
    target.etFindlistInput = null;
    target.findlistLin = null;
    target.findlistRecyclerview = null;
    target.sRLayout = null;
    target.rl_none = null;
  }
}
