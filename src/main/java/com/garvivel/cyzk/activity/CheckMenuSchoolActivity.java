/*
 * Fragment that inflates the check-menu school-bus layout and keeps the application's AppGlobals;
 * it has no other behaviour.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.AppGlobals;
import com.garvivel.cyzk.R;

public class CheckMenuSchoolActivity extends Fragment {

    private AppGlobals appGlobals ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_checkmenu_schoolbus, container, false);
        // The cast requires the host's Application to be an AppGlobals; otherwise a
        // ClassCastException is thrown when the view is created.
        appGlobals = (AppGlobals)getActivity().getApplication();
        return view;
    }

}
