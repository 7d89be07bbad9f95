/*
 * The constructor looks up each view in source and writes it into the target's package-visible
 * fields, then routes clicks on the my-fans view to onViewClicked. unbind later clears those
 * fields and the listener, so the activity keeps no views afterwards.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.gjiazhe.wavesidebar.WaveSideBar;

/**
 * Binds AttentionFriendsActivity's views and clicks, as ButterKnife's processor would (ButterKnife.bind finds it by name).
 */
public class AttentionFriendsActivity_ViewBinding<T extends AttentionFriendsActivity> implements Unbinder {
  protected T target;
  private View view_tv_my_fans;

  @UiThread
  public AttentionFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the
    // description string goes into that error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.query, "field 'etSearch'", EditText.class);
    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "method 'onViewClicked'");
    // The view is kept in a field so that unbind can remove its listener.
    view_tv_my_fans = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tobView = null;
    target.sideBar = null;
    target.recyclerView = null;

    view_tv_my_fans.setOnClickListener(null);
    view_tv_my_fans = null;

    this.target = null;
  }
}
