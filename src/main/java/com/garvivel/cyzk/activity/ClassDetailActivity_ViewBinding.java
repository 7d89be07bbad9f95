/*
 * Binds sixteen views of ClassDetailActivity's layout to fields on the activity, and later
 * releases them. The constructor finds each view by its resource id under the given root view and
 * assigns it to the matching target field. unbind sets every one of those fields to null and then
 * drops the target reference. Binding must come first, and unbind can run only once per binding,
 * because a second call finds the target already cleared and throws.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;
import com.dueeeke.videoplayer.player.VideoView;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Every lookup requires the view to exist under source with the stated class. The quoted "field
   * '…'" text only labels the error raised when it does not.
   */
  @UiThread
  public ClassDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    // The video player view is stored under the name player, even though its id and class say
    // video.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.fl_lock = Utils.findRequiredViewAsType(source, R.id.fl_lock, "field 'fl_lock'", RelativeLayout.class);
    target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CustomRoundImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    target.hotcommentImageGoodPre = Utils.findRequiredViewAsType(source, R.id.hotcommentImageGoodPre, "field 'hotcommentImageGoodPre'", ImageView.class);
    target.hotcommentImageGoodNor = Utils.findRequiredViewAsType(source, R.id.hotcommentImageGoodNor, "field 'hotcommentImageGoodNor'", ImageView.class);
    target.finddetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.finddetailRecyclerview, "field 'finddetailRecyclerview'", RecyclerView.class);
    target.finddetailtInput = Utils.findRequiredViewAsType(source, R.id.finddetailtInput, "field 'finddetailtInput'", EditText.class);
    target.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, which would otherwise run on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field lets the activity's views be collected after it is destroyed, even if
    // this binding object is still referenced.
    target.topbview = null;
    target.player = null;
    target.fl_lock = null;
    target.tv_lock = null;
    target.swipe_refresh = null;
    target.tv_from = null;
    target.tv_name = null;
    target.iv_header = null;
    target.tv_des = null;
    target.ll_zan = null;
    target.hotcommentImageGoodPre = null;
    target.hotcommentImageGoodNor = null;
    target.finddetailRecyclerview = null;
    target.finddetailtInput = null;
    target.rl_teacher = null;
    target.tv_look = null;

    // The reference is cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
