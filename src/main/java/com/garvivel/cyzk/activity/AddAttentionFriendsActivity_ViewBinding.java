/*
 * Performs the view injection that ButterKnife.bind(activity) requests. The constructor looks up
 * each of the four ids in the given root view and stores the result in the matching field;
 * findRequiredViewAsType throws if a view is absent or of another type. unbind nulls those fields
 * and then the target.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class AddAttentionFriendsActivity_ViewBinding<T extends AddAttentionFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddAttentionFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.query, "field 'etSearch'", EditText.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobView = null;
    target.etSearch = null;
    target.sideBar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
