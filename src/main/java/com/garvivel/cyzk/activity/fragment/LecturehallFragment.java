/*
 * Shows the auditorium screen: it sets the title text and places a TrainingFragment in the
 * lecturehallmainpage container.
 */
package com.garvivel.cyzk.activity.fragment;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.TrainingFragment;

/**
 * Trainging
 */
public class LecturehallFragment extends BaseFragement {
    SharedPreferences sp;
    private String token;
    private AppGlobals appGlobals;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecturehall;
    }

    @Override
    protected void initView() {
        TextView title = (TextView) mView.findViewById(R.id.text_title);
        title.setText(R.string.title_auditorium);
        // A new TrainingFragment is created each time initView runs and is handed to initFragment
        // with that container id.
        initFragment(R.id.lecturehallmainpage, new TrainingFragment());
    }

    @Override
    protected void getDataFromServer() {

    }
}
