/*
 * Connects EditConsultActivity's annotated fields to views in its layout by id and routes two
 * views' clicks to onViewClicked. The constructor does every lookup and listener setup at once,
 * and unbind undoes them. Each required lookup fails with the given field description if the id is
 * absent from the source view. The two clickable views are also kept in private fields so that
 * unbind can detach their listeners.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class EditConsultActivity_ViewBinding<T extends EditConsultActivity> implements Unbinder {
  /**
   * Set to null by unbind; its non-null value marks the bindings as still live.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the image-choice view.
   */
  private View view2131297263;

  private View view2131297271;

  @UiThread
  public EditConsultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.publishWebview = Utils.findRequiredViewAsType(source, R.id.publishWebview, "field 'publishWebview'", WebViewWithProgress.class);
    // Looked up once, both for the field and for its click listener, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.publishImageChoice, "field 'publishImageChoice' and method 'onViewClicked'");
    target.publishImageChoice = Utils.castView(view, R.id.publishImageChoice, "field 'publishImageChoice'", ImageView.class);
    view2131297263 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishTextCloseKeyword, "field 'publishTextCloseKeyword' and method 'onViewClicked'");
    target.publishTextCloseKeyword = Utils.castView(view, R.id.publishTextCloseKeyword, "field 'publishTextCloseKeyword'", TextView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchInviteBootomList = Utils.findRequiredViewAsType(source, R.id.searchInviteBootomList, "field 'searchInviteBootomList'", RecyclerView.class);
    target.searchInviteTextImageNum = Utils.findRequiredViewAsType(source, R.id.searchInviteTextImageNum, "field 'searchInviteTextImageNum'", TextView.class);
    target.searchInviteLinBootom = Utils.findRequiredViewAsType(source, R.id.searchInviteLinBootom, "field 'searchInviteLinBootom'", LinearLayout.class);
    target.publishLinChoice = Utils.findRequiredViewAsType(source, R.id.publishLinChoice, "field 'publishLinChoice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views once the bindings end.
    target.topbview = null;
    target.publishWebview = null;
    target.publishImageChoice = null;
    target.publishTextCloseKeyword = null;
    target.searchInviteBootomList = null;
    target.searchInviteTextImageNum = null;
    target.searchInviteLinBootom = null;
    target.publishLinChoice = null;

    // Detaching the listeners removes the views' references back to the target.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;

    this.target = null;
  }
}
