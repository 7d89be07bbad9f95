/*
 * Fills HotListActivity's title bar and list fields from views found by id under a given root,
 * checking each view's type. unbind nulls both fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.garvivel.cyzk.activity.newproject.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class HotListActivity_ViewBinding<T extends HotListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HotListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.hotlistTobview = Utils.findRequiredViewAsType(source, R.id.hotlistTobview, "field 'hotlistTobview'", TopbarView.class);
        target.hotlistTypeList = Utils.findRequiredViewAsType(source, R.id.hotlistTypeList, "field 'hotlistTypeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hotlistTobview = null;
        target.hotlistTypeList = null;

        this.target = null;
    }
}
