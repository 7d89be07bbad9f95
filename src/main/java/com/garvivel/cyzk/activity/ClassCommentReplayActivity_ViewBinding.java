/*
 * Connects ClassCommentReplayActivity's annotated fields to their views and its send button to
 * onViewClicked, then undoes both on unbind. The constructor looks up each view by id in the
 * source view, checks its type, and stores it on the target. The send button view is also kept so
 * its listener can be removed later. unbind clears every field and that listener and drops the
 * target, so it can run only once.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ClassCommentReplayActivity_ViewBinding<T extends ClassCommentReplayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View view2131296647;

  @UiThread
  public ClassCommentReplayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.itemCommentImageHead = Utils.findRequiredViewAsType(source, R.id.itemCommentImageHead, "field 'itemCommentImageHead'", ImageView.class);
    target.itemCommentTextName = Utils.findRequiredViewAsType(source, R.id.itemCommentTextName, "field 'itemCommentTextName'", TextView.class);
    target.itemCommentImageSex = Utils.findRequiredViewAsType(source, R.id.itemCommentImageSex, "field 'itemCommentImageSex'", ImageView.class);
    target.itemCommentTextInfo = Utils.findRequiredViewAsType(source, R.id.itemCommentTextInfo, "field 'itemCommentTextInfo'", TextView.class);
    target.itemCommentTextDate = Utils.findRequiredViewAsType(source, R.id.itemCommentTextDate, "field 'itemCommentTextDate'", TextView.class);
    target.itemCommentLikePre = Utils.findRequiredViewAsType(source, R.id.itemCommentLikePre, "field 'itemCommentLikePre'", ImageView.class);
    target.itemCommentLikenor = Utils.findRequiredViewAsType(source, R.id.itemCommentLikenor, "field 'itemCommentLikenor'", ImageView.class);
    target.itemCommentTextLiketum = Utils.findRequiredViewAsType(source, R.id.itemCommentTextLiketum, "field 'itemCommentTextLiketum'", TextView.class);
    target.itemCommentLinLikeum = Utils.findRequiredViewAsType(source, R.id.itemCommentLinLikeum, "field 'itemCommentLinLikeum'", LinearLayout.class);
    target.itemReplayRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemReplayRecyclerView, "field 'itemReplayRecyclerView'", RecyclerView.class);
    target.finddetailtInput = Utils.findRequiredViewAsType(source, R.id.finddetailtInput, "field 'finddetailtInput'", EditText.class);
    // Looked up as a plain View first so the same instance can receive the listener and be stored,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.finddetailTextSend, "field 'finddetailTextSend' and method 'onViewClicked'");
    target.finddetailTextSend = Utils.castView(view, R.id.finddetailTextSend, "field 'finddetailTextSend'", TextView.class);
    view2131296647 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.finddetailComment = Utils.findRequiredViewAsType(source, R.id.finddetailComment, "field 'finddetailComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbview = null;
    target.itemCommentImageHead = null;
    target.itemCommentTextName = null;
    target.itemCommentImageSex = null;
    target.itemCommentTextInfo = null;
    target.itemCommentTextDate = null;
    target.itemCommentLikePre = null;
    target.itemCommentLikenor = null;
    target.itemCommentTextLiketum = null;
    target.itemCommentLinLikeum = null;
    target.itemReplayRecyclerView = null;
    target.finddetailtInput = null;
    target.finddetailTextSend = null;
    target.finddetailComment = null;

    // Removing the listener stops a later click from calling into the released activity.
    view2131296647.setOnClickListener(null);
    view2131296647 = null;

    this.target = null;
  }
}
