/*
 * Connects the activity's two @BindView fields to views found under a given root view, and unbind
 * sets those fields back to null. The constructor must run first, and unbind works only once.
 */
package com.garvivel.cyzk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvivel.cyzk.R;

public class InfoSpecial4CommentDetailActivity_ViewBinding<T extends InfoSpecial4CommentDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InfoSpecial4CommentDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the expected type; the quoted text names the field in that error.
        target.special4DetailLinComment = Utils.findRequiredViewAsType(source, R.id.special4DetailLinComment, "field 'special4DetailLinComment'", LinearLayout.class);
        target.lecturehallCommentTitle = Utils.findRequiredViewAsType(source, R.id.lecturehallCommentTitle, "field 'lecturehallCommentTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.special4DetailLinComment = null;
        target.lecturehallCommentTitle = null;

        // Dropping the reference lets the next unbind call detect that the bindings were already
        // cleared.
        this.target = null;
    }
}
