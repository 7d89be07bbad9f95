/*
 * Ties HotCommentReplayActivity's view fields to views found by id under a given root and checks
 * each view's type. The send button is stored separately because its click is routed to
 * onViewClicked. unbind nulls every field, removes that listener and clears target, so a second
 * unbind throws. The constructor must run on the UI thread before the activity touches its views.
 */
package com.garvivel.cyzk.activity.newproject.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class HotCommentReplayActivity_ViewBinding<T extends HotCommentReplayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it sets.
     */
    private View view2131296647;

    @UiThread
    public HotCommentReplayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topbview = Utils.findRequiredViewAsType(source, R.id.topbview, "field 'topbview'", TopbarView.class);
        target.itemCommentImageHead = Utils.findRequiredViewAsType(source, R.id.itemCommentImageHead, "field 'itemCommentImageHead'", ImageView.class);
        target.itemCommentTextName = Utils.findRequiredViewAsType(source, R.id.itemCommentTextName, "field 'itemCommentTextName'", TextView.class);
        target.itemCommentImageSex = Utils.findRequiredViewAsType(source, R.id.itemCommentImageSex, "field 'itemCommentImageSex'", ImageView.class);
        target.itemCommentTextInfo = Utils.findRequiredViewAsType(source, R.id.itemCommentTextInfo, "field 'itemCommentTextInfo'", TextView.class);
        target.itemCommentTextDate = Utils.findRequiredViewAsType(source, R.id.itemCommentTextDate, "field 'itemCommentTextDate'", TextView.class);
        target.itemCommentLikePre = Utils.findRequiredViewAsType(source, R.id.itemCommentLikePre, "field 'itemCommentLikePre'", ImageView.class);
        target.itemCommentLikenor = Utils.findRequiredViewAsType(source, R.id.itemCommentLikenor, "field 'itemCommentLikenor'", ImageView.class);
        target.itemCommentTextLiketum = Utils.findRequiredViewAsType(source, R.id.itemCommentTextLiketum, "field 'itemCommentTextLiketum'", TextView.class);
        target.itemCommentLinLikeum = Utils.findRequiredViewAsType(source, R.id.itemCommentLinLikeum, "field 'itemCommentLinLikeum'", LinearLayout.class);
        target.itemReplayRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemReplayRecyclerView, "field 'itemReplayRecyclerView'", RecyclerView.class);
        target.finddetailtInput = Utils.findRequiredViewAsType(source, R.id.finddetailtInput, "field 'finddetailtInput'", EditText.class);
        // The view is looked up untyped first, then cast, because the same view also needs a click
        // listener and has to be stored.
        view = Utils.findRequiredView(source, R.id.finddetailTextSend, "field 'finddetailTextSend' and method 'onViewClicked'");
        target.finddetailTextSend = Utils.castView(view, R.id.finddetailTextSend, "field 'finddetailTextSend'", TextView.class);
        view2131296647 = view;
        // DebouncingOnClickListener drops a second click that follows too quickly, so one fast
        // double tap sends one reply.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.finddetailComment = Utils.findRequiredViewAsType(source, R.id.finddetailComment, "field 'finddetailComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbview = null;
        target.itemCommentImageHead = null;
        target.itemCommentTextName = null;
        target.itemCommentImageSex = null;
        target.itemCommentTextInfo = null;
        target.itemCommentTextDate = null;
        target.itemCommentLikePre = null;
        target.itemCommentLikenor = null;
        target.itemCommentTextLiketum = null;
        target.itemCommentLinLikeum = null;
        target.itemReplayRecyclerView = null;
        target.finddetailtInput = null;
        target.finddetailTextSend = null;
        target.finddetailComment = null;

        // Removing the listener drops the callback's reference to target, so the view no longer
        // keeps the activity reachable.
        view2131296647.setOnClickListener(null);
        view2131296647 = null;

        this.target = null;
    }
}
