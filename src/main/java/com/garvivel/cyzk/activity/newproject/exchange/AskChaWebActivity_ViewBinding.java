/*
 * Binds the views of an AskChaWebActivity layout into the activity's fields and sends clicks on
 * the image-choice and close-keyword views to the activity's onViewClicked. The constructor finds
 * each view by id in the source view, stores it on the target and keeps the two clickable views
 * for later. unbind clears the target's fields and removes both click listeners, and it may run
 * only once after construction because a second call finds target already null and throws.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.webview.WebViewWithProgress;

public class AskChaWebActivity_ViewBinding<T extends AskChaWebActivity> implements Unbinder {
  /**
   * Activity whose fields this binder fills; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view after the target's field is
   * cleared.
   */
  private View publishImageChoiceView;

  private View publishTextCloseKeywordView;

  @UiThread
  public AskChaWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from the source or the view
    // has another type, so a layout change surfaces here rather than as a later null.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.publishEditTitle = Utils.findRequiredViewAsType(source, R.id.publishEditTitle, "field 'publishEditTitle'", EditText.class);
    target.publishWebview = Utils.findRequiredViewAsType(source, R.id.publishWebview, "field 'publishWebview'", WebViewWithProgress.class);
    // The description names both the field and the method so that the error message from a missing
    // view shows everything that depends on it.
    view = Utils.findRequiredView(source, R.id.publishImageChoice, "field 'publishImageChoice' and method 'onViewClicked'");
    target.publishImageChoice = Utils.castView(view, R.id.publishImageChoice, "field 'publishImageChoice'", ImageView.class);
    publishImageChoiceView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishTextCloseKeyword, "field 'publishTextCloseKeyword' and method 'onViewClicked'");
    target.publishTextCloseKeyword = Utils.castView(view, R.id.publishTextCloseKeyword, "field 'publishTextCloseKeyword'", TextView.class);
    publishTextCloseKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishLinChoiceImage = Utils.findRequiredViewAsType(source, R.id.publishLinChoiceImage, "field 'publishLinChoiceImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbview = null;
    target.publishEditTitle = null;
    target.publishWebview = null;
    target.publishImageChoice = null;
    target.publishTextCloseKeyword = null;
    target.publishLinChoiceImage = null;

    // Removing the listeners stops these views from holding the anonymous listeners that still
    // reference the activity.
    publishImageChoiceView.setOnClickListener(null);
    publishImageChoiceView = null;
    publishTextCloseKeywordView.setOnClickListener(null);
    publishTextCloseKeywordView = null;
  }
}
