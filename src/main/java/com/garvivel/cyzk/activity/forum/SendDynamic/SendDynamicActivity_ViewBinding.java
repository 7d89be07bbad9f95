/*
 * Binds SendDynamicActivity's views and click handlers the way ButterKnife does. The constructor
 * looks up each id in the source view, checks its type, and stores it in the target's field. It
 * also gives the two image buttons debounced listeners that forward to onViewClicked. unbind
 * reverses all of this and may run only once per binding.
 */
package com.garvivel.cyzk.activity.forum.SendDynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.garvivel.cyzk.util.imageCheckUtil.widget.NineImageView;

public class SendDynamicActivity_ViewBinding<T extends SendDynamicActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterward marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131297562;

  private View view2131297561;

  @UiThread
  public SendDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the error message names the field.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.transmitEditTitle = Utils.findRequiredViewAsType(source, R.id.transmitEditTitle, "field 'transmitEditTitle'", EditText.class);
    target.transmitEditInput = Utils.findRequiredViewAsType(source, R.id.transmitEditInput, "field 'transmitEditInput'", EditText.class);
    // Found and cast in two steps because the same view also gets a click listener below.
    view = Utils.findRequiredView(source, R.id.transmitImageFace, "field 'transmitImageFace' and method 'onViewClicked'");
    target.transmitImageFace = Utils.castView(view, R.id.transmitImageFace, "field 'transmitImageFace'", ImageView.class);
    view2131297562 = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.transmitTextNum = Utils.findRequiredViewAsType(source, R.id.transmitTextNum, "field 'transmitTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transmitImageAdd, "field 'transmitImageAdd' and method 'onViewClicked'");
    target.transmitImageAdd = Utils.castView(view, R.id.transmitImageAdd, "field 'transmitImageAdd'", ImageView.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.transmitNineImage = Utils.findRequiredViewAsType(source, R.id.transmitNineImage, "field 'transmitNineImage'", NineImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.transmitEditTitle = null;
    target.transmitEditInput = null;
    target.transmitImageFace = null;
    target.transmitTextNum = null;
    target.transmitImageAdd = null;
    target.transmitNineImage = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;

    this.target = null;
  }
}
