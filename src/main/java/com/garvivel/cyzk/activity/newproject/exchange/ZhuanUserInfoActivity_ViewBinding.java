/*
 * Binds the views of a user-info screen into fields of a ZhuanUserInfoActivity and sends clicks on
 * five of them to the target's single onViewClicked method, then undoes both on unbind. The
 * constructor looks up each view in the source hierarchy by resource id and casts it to the
 * field's declared type. The clickable views are also kept in private fields so unbind can detach
 * their listeners. The constructor must run after the layout exists, and unbind may run only once:
 * target is nulled at the end, so a second call throws.
 */
package com.garvivel.cyzk.activity.newproject.exchange;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZhuanUserInfoActivity_ViewBinding<T extends ZhuanUserInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks bindings that are
   * already released.
   */
  protected T target;

  /**
   * Duplicates target.mineLinAnswer because unbind nulls the target's fields before it removes
   * listeners, so this private copy is the only remaining handle on the view.
   */
  private View mineLinAnswerView;

  private View mineLinConsultView;

  private View answerUserTextAnswerNumView;

  private View answerUserTextConsultNumView;

  private View itemTvZinxunView;

  @UiThread
  public ZhuanUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
    target.itemAttentionImageHead = Utils.findRequiredViewAsType(source, R.id.itemAttentionImageHead, "field 'itemAttentionImageHead'", CustomRoundImageView.class);
    target.itemAttentionTextName = Utils.findRequiredViewAsType(source, R.id.itemAttentionTextName, "field 'itemAttentionTextName'", TextView.class);
    target.itemAttentionFrom = Utils.findRequiredViewAsType(source, R.id.itemAttentionFrom, "field 'itemAttentionFrom'", TextView.class);
    target.itemAttentionGrade = Utils.findRequiredViewAsType(source, R.id.itemAttentionGrade, "field 'itemAttentionGrade'", TextView.class);
    target.itemAttentionLinInfo = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinInfo, "field 'itemAttentionLinInfo'", LinearLayout.class);
    target.answerUserInfo = Utils.findRequiredViewAsType(source, R.id.answerUserInfo, "field 'answerUserInfo'", TextView.class);
    target.answerUserZannum = Utils.findRequiredViewAsType(source, R.id.answerUserZannum, "field 'answerUserZannum'", TextView.class);
    target.mineTextAnswerNum = Utils.findRequiredViewAsType(source, R.id.mineTextAnswerNum, "field 'mineTextAnswerNum'", TextView.class);
    // Lookup and cast are split here because the same View object is also stored below and given a
    // click listener; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.mineLinAnswer, "field 'mineLinAnswer' and method 'onViewClicked'");
    target.mineLinAnswer = Utils.castView(view, R.id.mineLinAnswer, "field 'mineLinAnswer'", LinearLayout.class);
    mineLinAnswerView = view;
    // The debouncing listener drops a click that follows another too closely. All five clickable
    // views share onViewClicked, so the target must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineTextConsultNum = Utils.findRequiredViewAsType(source, R.id.mineTextConsultNum, "field 'mineTextConsultNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mineLinConsult, "field 'mineLinConsult' and method 'onViewClicked'");
    target.mineLinConsult = Utils.castView(view, R.id.mineLinConsult, "field 'mineLinConsult'", LinearLayout.class);
    mineLinConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerUserTextAnswerNum, "field 'answerUserTextAnswerNum' and method 'onViewClicked'");
    target.answerUserTextAnswerNum = Utils.castView(view, R.id.answerUserTextAnswerNum, "field 'answerUserTextAnswerNum'", TextView.class);
    answerUserTextAnswerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerUserTextConsultNum, "field 'answerUserTextConsultNum' and method 'onViewClicked'");
    target.answerUserTextConsultNum = Utils.castView(view, R.id.answerUserTextConsultNum, "field 'answerUserTextConsultNum'", TextView.class);
    answerUserTextConsultNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemAttentionLinAttentionYes = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinAttentionYes, "field 'itemAttentionLinAttentionYes'", LinearLayout.class);
    target.itemAttentionLinAttentionNo = Utils.findRequiredViewAsType(source, R.id.itemAttentionLinAttentionNo, "field 'itemAttentionLinAttentionNo'", LinearLayout.class);
    // Bound as a LinearLayout regardless of its name; the layout must declare that type at this id
    // or the cast fails.
    target.itemAttentionTextAttention = Utils.findRequiredViewAsType(source, R.id.itemAttentionTextAttention, "field 'itemAttentionTextAttention'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itemTvZinxun, "field 'itemTvZinxun' and method 'onViewClicked'");
    target.itemTvZinxun = Utils.castView(view, R.id.itemTvZinxun, "field 'itemTvZinxun'", TextView.class);
    itemTvZinxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are XRecyclerView instances bound in the same way; populating them and wiring
    // adapters is left to the target.
    target.answerUserRecyclerviewAnswer = Utils.findRequiredViewAsType(source, R.id.answerUserRecyclerviewAnswer, "field 'answerUserRecyclerviewAnswer'", XRecyclerView.class);
    target.answerUserRecyclerviewZixun = Utils.findRequiredViewAsType(source, R.id.answerUserRecyclerviewZixun, "field 'answerUserRecyclerviewZixun'", XRecyclerView.class);
    target.answerUserInfoLinZhuanchang = Utils.findRequiredViewAsType(source, R.id.answerUserInfoLinZhuanchang, "field 'answerUserInfoLinZhuanchang'", LinearLayout.class);
    target.answerUserInfoLinDianzan = Utils.findRequiredViewAsType(source, R.id.answerUserInfoLinDianzan, "field 'answerUserInfoLinDianzan'", LinearLayout.class);
  }

  /**
   * Callers must invoke this once after the target stops using its views, for example when the
   * activity is destroyed, so the views can be reclaimed.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here because the first one nulled this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field drops the target's references to the view hierarchy; any code in
    // the target that reads these fields afterward sees null.
    target.topbview = null;
    target.itemAttentionImageHead = null;
    target.itemAttentionTextName = null;
    target.itemAttentionFrom = null;
    target.itemAttentionGrade = null;
    target.itemAttentionLinInfo = null;
    target.answerUserInfo = null;
    target.answerUserZannum = null;
    target.mineTextAnswerNum = null;
    target.mineLinAnswer = null;
    target.mineTextConsultNum = null;
    target.mineLinConsult = null;
    target.answerUserTextAnswerNum = null;
    target.answerUserTextConsultNum = null;
    target.itemAttentionLinAttentionYes = null;
    target.itemAttentionLinAttentionNo = null;
    target.itemAttentionTextAttention = null;
    target.itemTvZinxun = null;
    target.answerUserRecyclerviewAnswer = null;
    target.answerUserRecyclerviewZixun = null;
    target.answerUserInfoLinZhuanchang = null;
    target.answerUserInfoLinDianzan = null;

    // Removing the listener matters because each anonymous listener captures target, so a view
    // that outlives this object would otherwise keep the activity reachable.
    mineLinAnswerView.setOnClickListener(null);
    mineLinAnswerView = null;
    mineLinConsultView.setOnClickListener(null);
    mineLinConsultView = null;
    answerUserTextAnswerNumView.setOnClickListener(null);
    answerUserTextAnswerNumView = null;
    answerUserTextConsultNumView.setOnClickListener(null);
    answerUserTextConsultNumView = null;
    itemTvZinxunView.setOnClickListener(null);
    itemTvZinxunView = null;

    // Cleared last so the guard above only trips once every other reference has been released.
    this.target = null;
  }
}
