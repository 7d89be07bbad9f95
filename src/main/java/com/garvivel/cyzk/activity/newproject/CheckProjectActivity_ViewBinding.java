/*
 * Connects the views of a CheckProjectActivity layout to its fields and its edit-row click
 * handler. The constructor fills each field from source by id, and unbind reverses this. It clears
 * the fields, removes the listener and forgets the target, so a second unbind throws.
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

public class CheckProjectActivity_ViewBinding<T extends CheckProjectActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the listener from the same view it was set on.
     */
    private View checkProjectLinEditView;

    @UiThread
    public CheckProjectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not a TopbarView.
        target.checkTobview = Utils.findRequiredViewAsType(source, R.id.checkTobview, "field 'checkTobview'", TopbarView.class);
        View view;
        // The edit view is fetched once and used both for the LinearLayout field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.checkProjectLinEdit, "field 'checkProjectLinEdit' and method 'onViewClicked'");
        target.checkProjectLinEdit = Utils.castView(view, R.id.checkProjectLinEdit, "field 'checkProjectLinEdit'", LinearLayout.class);
        checkProjectLinEditView = view;
        // DebouncingOnClickListener drops extra clicks until the current one is handled, so a
        // double tap opens the edit screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.checkProjectListOften = Utils.findRequiredViewAsType(source, R.id.checkProjectListOften, "field 'checkProjectListOften'", RecyclerView.class);
        target.checkProjectListAllProject = Utils.findRequiredViewAsType(source, R.id.checkProjectListAllProject, "field 'checkProjectListAllProject'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkTobview = null;
        target.checkProjectLinEdit = null;
        target.checkProjectListOften = null;
        target.checkProjectListAllProject = null;

        // Removing the listener drops the listener's hold on the target.
        checkProjectLinEditView.setOnClickListener(null);
        checkProjectLinEditView = null;

        this.target = null;
    }
}
