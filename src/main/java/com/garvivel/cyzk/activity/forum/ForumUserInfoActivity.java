/*
 * Shows a screen that only inflates its layout, binds the top bar and sets its left-view flags and
 * center text.
 */
package com.garvivel.cyzk.activity.forum;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.BaseActivity;
import com.garvivel.cyzk.activity.widget.TopbarView;

public class ForumUserInfoActivity extends BaseActivity {

    @BindView(R.id.topbview)
    TopbarView topbview;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_user_info);
        // Binding must follow setContentView, since the top bar is looked up in that layout.
        ButterKnife.bind(this);

        context = this;

        topbview.setLeftViewFrag(true, true);
        topbview.setCenterText("个人信息");
    }
}
