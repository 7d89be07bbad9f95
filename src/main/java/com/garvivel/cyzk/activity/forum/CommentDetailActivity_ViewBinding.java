/*
 * Fills the view fields of a CommentDetailActivity from its layout and wires the send button to
 * the activity's no-argument onViewClicked. unbind reverses both. The constructor looks up each
 * view by id in source and casts it to the field's type. The send button is kept in a private
 * field so its listener can be removed later. unbind nulls every field it set, clears that
 * listener and drops the target, so calling it twice throws IllegalStateException.
 */
package com.garvivel.cyzk.activity.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  /**
   * The activity being filled in. It is nulled at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The send button view, kept only so unbind can remove the click listener set on it.
   */
  private View view2131296513;

  @UiThread
  public CommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the quoted field if the id is absent from source
    // or has another view type.
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.commonCommentTextName = Utils.findRequiredViewAsType(source, R.id.commonCommentTextName, "field 'commonCommentTextName'", TextView.class);
    target.commonCommentImageSex = Utils.findRequiredViewAsType(source, R.id.commonCommentImageSex, "field 'commonCommentImageSex'", ImageView.class);
    target.commonCommentTextFromAddress = Utils.findRequiredViewAsType(source, R.id.commonCommentTextFromAddress, "field 'commonCommentTextFromAddress'", TextView.class);
    target.commonCommentTextInfo = Utils.findRequiredViewAsType(source, R.id.commonCommentTextInfo, "field 'commonCommentTextInfo'", TextView.class);
    target.commonCommentTextDate = Utils.findRequiredViewAsType(source, R.id.commonCommentTextDate, "field 'commonCommentTextDate'", TextView.class);
    target.commonCommentImageGood = Utils.findRequiredViewAsType(source, R.id.commonCommentImageGood, "field 'commonCommentImageGood'", ImageView.class);
    target.commonCommentTextGoodnum = Utils.findRequiredViewAsType(source, R.id.commonCommentTextGoodnum, "field 'commonCommentTextGoodnum'", TextView.class);
    target.commonCommentLinGood = Utils.findRequiredViewAsType(source, R.id.commonCommentLinGood, "field 'commonCommentLinGood'", LinearLayout.class);
    target.commentDetailtInput = Utils.findRequiredViewAsType(source, R.id.commentDetailtInput, "field 'commentDetailtInput'", EditText.class);
    // The send button is looked up untyped first. That one reference is then cast into the field,
    // stored, and given the listener.
    view = Utils.findRequiredView(source, R.id.commentDetailTextSend, "field 'commentDetailTextSend' and method 'onViewClicked'");
    target.commentDetailTextSend = Utils.castView(view, R.id.commentDetailTextSend, "field 'commentDetailTextSend'", TextView.class);
    view2131296513 = view;
    // The debounced listener drops a repeated tap until it re-enables itself. It calls
    // onViewClicked without the view, since only one view is wired here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.commentDetailXrecyclerView = Utils.findRequiredViewAsType(source, R.id.commentDetailXrecyclerView, "field 'commentDetailXrecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbview = null;
    target.commonCommentTextName = null;
    target.commonCommentImageSex = null;
    target.commonCommentTextFromAddress = null;
    target.commonCommentTextInfo = null;
    target.commonCommentTextDate = null;
    target.commonCommentImageGood = null;
    target.commonCommentTextGoodnum = null;
    target.commonCommentLinGood = null;
    target.commentDetailtInput = null;
    target.commentDetailTextSend = null;
    target.commentDetailXrecyclerView = null;

    // Removing the listener stops the button from keeping the anonymous listener, which holds the
    // target activity.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;

    this.target = null;
  }
}
