/*
 * Sets the title text and places a ForumShowFrag into the forummainpage container;
 * getDataFromServer is empty, so no server request is made.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;

// 论坛
public class ForumFragment extends BaseFragement {
    @Override
    protected void initView() {
        TextView textTitle = (TextView) mView.findViewById(R.id.text_title);
        textTitle.setText(R.string.title_auditorium);

        // The child fragment supplies everything inside the forummainpage container.
        initFragment(R.id.forummainpage, new ForumShowFrag());
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum;
    }

    SharedPreferences sp ;
    private String token;
    private AppGlobals appGlobals;
}
