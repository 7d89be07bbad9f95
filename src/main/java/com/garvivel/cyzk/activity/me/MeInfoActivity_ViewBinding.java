/*
 * Connects MeInfoActivity's annotated fields to the views under a given root and wires the avatar
 * tap, then undoes both. The constructor finds each id in source, checks the view's type and
 * assigns it to the activity's package-visible field. A missing required view fails with a message
 * naming the field. unbind clears those fields and removes the click listener; a second call on
 * the same instance throws IllegalStateException.
 */
package com.garvivel.cyzk.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CustomRoundImageView;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class MeInfoActivity_ViewBinding<T extends MeInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.infoUserAvatar so that unbind can still detach the listener after that
   * field has been set to null.
   */
  private View infoUserAvatarView;

  @UiThread
  public MeInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tobView = Utils.findRequiredViewAsType(source, R.id.tobView, "field 'tobView'", TopbarView.class);
    // The avatar is first found as a plain View because it serves both as a bound field and as the
    // click source; castView then checks that it is a CustomRoundImageView.
    view = Utils.findRequiredView(source, R.id.infoUserAvatar, "field 'infoUserAvatar' and method 'onViewClicked'");
    target.infoUserAvatar = Utils.castView(view, R.id.infoUserAvatar, "field 'infoUserAvatar'", CustomRoundImageView.class);
    infoUserAvatarView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.infoTvName = Utils.findRequiredViewAsType(source, R.id.infoTvName, "field 'infoTvName'", TextView.class);
    target.infoTvSex = Utils.findRequiredViewAsType(source, R.id.infoTvSex, "field 'infoTvSex'", TextView.class);
    target.infoTvArea = Utils.findRequiredViewAsType(source, R.id.infoTvArea, "field 'infoTvArea'", TextView.class);
    target.infoTvLoginUsername = Utils.findRequiredViewAsType(source, R.id.infoTvLoginUsername, "field 'infoTvLoginUsername'", TextView.class);
    target.infoTvBindphone = Utils.findRequiredViewAsType(source, R.id.infoTvBindphone, "field 'infoTvBindphone'", TextView.class);
    target.infoTvUnit = Utils.findRequiredViewAsType(source, R.id.infoTvUnit, "field 'infoTvUnit'", TextView.class);
    target.infoTvPostType = Utils.findRequiredViewAsType(source, R.id.infoTvPostType, "field 'infoTvPostType'", TextView.class);
    target.infoTvTechnicalGrade = Utils.findRequiredViewAsType(source, R.id.infoTvTechnicalGrade, "field 'infoTvTechnicalGrade'", TextView.class);
    target.infoTvDuty = Utils.findRequiredViewAsType(source, R.id.infoTvDuty, "field 'infoTvDuty'", TextView.class);
    target.infoTvDate = Utils.findRequiredViewAsType(source, R.id.infoTvDate, "field 'infoTvDate'", TextView.class);
    target.ll_cer = Utils.findRequiredViewAsType(source, R.id.ll_cer, "field 'll_cer'", LinearLayout.class);
    // v_cer is only used as a View, so no type check is applied.
    target.v_cer = Utils.findRequiredView(source, R.id.v_cer, "field 'v_cer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tobView = null;
    target.infoUserAvatar = null;
    target.infoTvName = null;
    target.infoTvSex = null;
    target.infoTvArea = null;
    target.infoTvLoginUsername = null;
    target.infoTvBindphone = null;
    target.infoTvUnit = null;
    target.infoTvPostType = null;
    target.infoTvTechnicalGrade = null;
    target.infoTvDuty = null;
    target.infoTvDate = null;
    target.ll_cer = null;
    target.v_cer = null;

    // Clearing the listener drops the anonymous class's reference to the target.
    infoUserAvatarView.setOnClickListener(null);
    infoUserAvatarView = null;

    this.target = null;
  }
}
