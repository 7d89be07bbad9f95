/*
 * Connects a DynamiacDetailActivity to its layout. The constructor looks up each view by id under
 * a root view and stores it in the matching activity field, and unbind clears those fields again.
 * The two calls are meant to be paired, constructor first, and unbind works only once. Every field
 * set in the constructor is nulled in unbind, so both lists must be kept in step when a view is
 * added or removed.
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
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DynamiacDetailActivity_ViewBinding<T extends DynamiacDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterward, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Must run on the UI thread, since it touches views. Each lookup throws IllegalStateException if
   * the id is missing from source or the view is not of the requested class, and the quoted field
   * description is used in that error message.
   */
  @UiThread
  public DynamiacDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.dynamicDetailTextTitle = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextTitle, "field 'dynamicDetailTextTitle'", TextView.class);
    target.dynamicDetailImageHead = Utils.findRequiredViewAsType(source, R.id.dynamicDetailImageHead, "field 'dynamicDetailImageHead'", ImageView.class);
    target.dynamicDetailTextName = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextName, "field 'dynamicDetailTextName'", TextView.class);
    target.dynamicDetailImageSex = Utils.findRequiredViewAsType(source, R.id.dynamicDetailImageSex, "field 'dynamicDetailImageSex'", ImageView.class);
    target.dynamicDetailTextDate = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextDate, "field 'dynamicDetailTextDate'", TextView.class);
    target.dynamicDetailTextFromAddress = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextFromAddress, "field 'dynamicDetailTextFromAddress'", TextView.class);
    target.dynamicDetailTextAttention = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextAttention, "field 'dynamicDetailTextAttention'", TextView.class);
    target.dynamicDetailTextCollectum = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextCollectum, "field 'dynamicDetailTextCollectum'", TextView.class);
    target.dynamicDetailLinCollectum = Utils.findRequiredViewAsType(source, R.id.dynamicDetailLinCollectum, "field 'dynamicDetailLinCollectum'", LinearLayout.class);
    target.tdynamicDetailTextAttentionNum = Utils.findRequiredViewAsType(source, R.id.tdynamicDetailTextAttentionNum, "field 'tdynamicDetailTextAttentionNum'", TextView.class);
    target.dynamicDetailLinAttentionNum = Utils.findRequiredViewAsType(source, R.id.dynamicDetailLinAttentionNum, "field 'dynamicDetailLinAttentionNum'", LinearLayout.class);
    target.tdynamicDetailTextCommentNum = Utils.findRequiredViewAsType(source, R.id.tdynamicDetailTextCommentNum, "field 'tdynamicDetailTextCommentNum'", TextView.class);
    target.dynamicDetailLinCommentNum = Utils.findRequiredViewAsType(source, R.id.dynamicDetailLinCommentNum, "field 'dynamicDetailLinCommentNum'", LinearLayout.class);
    target.dynamicDetailTextGoodNum = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextGoodNum, "field 'dynamicDetailTextGoodNum'", TextView.class);
    target.dynamicDetailLinGoodNum = Utils.findRequiredViewAsType(source, R.id.dynamicDetailLinGoodNum, "field 'dynamicDetailLinGoodNum'", LinearLayout.class);
    // The comment list is bound as an XRecyclerView, so the layout element must be that class or a
    // subclass, not a plain RecyclerView.
    target.dynamicDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicDetailRecyclerView, "field 'dynamicDetailRecyclerView'", XRecyclerView.class);
    target.dynamicDetailtInput = Utils.findRequiredViewAsType(source, R.id.dynamicDetailtInput, "field 'dynamicDetailtInput'", EditText.class);
    target.dynamicDetailTextSend = Utils.findRequiredViewAsType(source, R.id.dynamicDetailTextSend, "field 'dynamicDetailTextSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be collected once nothing else holds them; any
    // code that reads these fields after unbind will see null.
    target.topbview = null;
    target.dynamicDetailTextTitle = null;
    target.dynamicDetailImageHead = null;
    target.dynamicDetailTextName = null;
    target.dynamicDetailImageSex = null;
    target.dynamicDetailTextDate = null;
    target.dynamicDetailTextFromAddress = null;
    target.dynamicDetailTextAttention = null;
    target.dynamicDetailTextCollectum = null;
    target.dynamicDetailLinCollectum = null;
    target.tdynamicDetailTextAttentionNum = null;
    target.dynamicDetailLinAttentionNum = null;
    target.tdynamicDetailTextCommentNum = null;
    target.dynamicDetailLinCommentNum = null;
    target.dynamicDetailTextGoodNum = null;
    target.dynamicDetailLinGoodNum = null;
    target.dynamicDetailRecyclerView = null;
    target.dynamicDetailtInput = null;
    target.dynamicDetailTextSend = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
