/*
 * Binds the result screen's views. The constructor looks up each view in source by id, checks its
 * type and assigns it to the matching field of target, and unbind later sets every one of those
 * fields to null. Once unbind has run, target is null, so a second call throws
 * IllegalStateException.
 */
package com.garvivel.cyzk.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.CircularProgressView;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ExamMistakesResultAtivity_ViewBinding<T extends ExamMistakesResultAtivity> implements Unbinder {
    /**
     * Holds the activity whose fields were filled; it becomes null after unbind.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each lookup is a required one, so a view that is missing from
     * source or has the wrong type makes construction fail instead of leaving a field null.
     */
    @UiThread
    public ExamMistakesResultAtivity_ViewBinding(T target,View source){
        this.target = target;
        target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview,"field 'topbview'",TopbarView.class);
        target.tv_department = Utils.findRequiredViewAsType(source,R.id.tv_department,"field 'tv_department'",TextView.class);
        target.tv_result = Utils.findRequiredViewAsType(source,R.id.tv_result,"field 'tv_result'",TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source,R.id.tv_score,"field 'tv_score'",TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source,R.id.tv_total,"field 'tv_total'",TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source,R.id.tv_right,"field 'tv_right'",TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source,R.id.tv_no,"field 'tv_no'",TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source,R.id.tv_rate,"field 'tv_rate'",TextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source,R.id.tv_end,"field 'tv_end'",TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source,R.id.tv_type,"field 'tv_type'",TextView.class);
        target.tv_ranking = Utils.findRequiredViewAsType(source,R.id.tv_ranking,"field 'tv_ranking'",TextView.class);
        target.tv_total_num = Utils.findRequiredViewAsType(source,R.id.tv_total_num,"field 'tv_total_num'",TextView.class);
        target.pv = Utils.findRequiredViewAsType(source,R.id.pv,"field 'pv'",CircularProgressView.class);
        target.ll_result = Utils.findRequiredViewAsType(source,R.id.ll_result,"field 'll_result'",LinearLayout.class);
        target.ll_end =Utils.findRequiredViewAsType(source,R.id.ll_end,"field 'll_end'",LinearLayout.class);
        target.ll_mistakes = Utils.findRequiredViewAsType(source,R.id.ll_mistakes,"field 'll_mistakes'",LinearLayout.class);
        // The divider is stored as a plain View, so it needs no type check.
        target.line = Utils.findRequiredView(source,R.id.line,"field 'line'");
        target.recycler_view = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'recycler_view'",RecyclerView.class);
        target.recycler_view_label = Utils.findRequiredViewAsType(source,R.id.recycler_view_label,"field 'recycler_view_label'",RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this method.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes unbind usable only once per binding.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");



        // Nulling each field drops the activity's references to the views so they can be released.
        target.topbview = null;
        target.tv_department = null;
        target.tv_result = null;
        target.tv_score =null;
        target.tv_total = null;
        target.tv_right =null;
        target.tv_no = null;
        target.tv_rate =null;
        target.tv_end =null;
        target.tv_type =null;
        target.tv_ranking =null;
        target.tv_total_num =null;
        target.pv =null;
        target.ll_result =null;
        target.ll_end = null;
        target.ll_mistakes = null;
        target.line = null;
        target.recycler_view =null;
        target.recycler_view_label = null;

        // Clearing target last lets the guard above detect a repeated call.
        this.target = null;

    }
}
