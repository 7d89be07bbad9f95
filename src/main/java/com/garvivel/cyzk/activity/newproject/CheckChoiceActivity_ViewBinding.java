/*
 * Connects the views of a CheckChoiceActivity layout to its fields and its edit-row click handler,
 * and undoes that on unbind. The constructor looks each view up by id in source and assigns it to
 * the target. unbind clears those fields, detaches the listener and drops the target.
 */
package com.garvivel.cyzk.activity.newproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class CheckChoiceActivity_ViewBinding<T extends CheckChoiceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from this exact view.
     */
    private View checkChoiceLinEditView;

    @UiThread
    public CheckChoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if no view with this id exists in source, or if it is not a TopbarView.
        target.checkTobview = Utils.findRequiredViewAsType(source, R.id.checkTobview, "field 'checkTobview'", TopbarView.class);
        View view;
        // The same view is first fetched as a plain View, then cast to LinearLayout, so it can
        // both fill the field and take the listener.
        view = Utils.findRequiredView(source, R.id.checkChoiceLinEdit, "field 'checkChoiceLinEdit' and method 'onViewClicked'");
        target.checkChoiceLinEdit = Utils.castView(view, R.id.checkChoiceLinEdit, "field 'checkChoiceLinEdit'", LinearLayout.class);
        checkChoiceLinEditView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.checkChoiceListOften = Utils.findRequiredViewAsType(source, R.id.checkChoiceListOften, "field 'checkChoiceListOften'", RecyclerView.class);
        target.checkChoiceListAllProject = Utils.findRequiredViewAsType(source, R.id.checkChoiceListAllProject, "field 'checkChoiceListAllProject'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkTobview = null;
        target.checkChoiceLinEdit = null;
        target.checkChoiceListOften = null;
        target.checkChoiceListAllProject = null;

        // Removing the listener drops the reference the listener holds to the target.
        checkChoiceLinEditView.setOnClickListener(null);
        checkChoiceLinEditView = null;

        this.target = null;
    }
}
