/*
 * Fragment that inflates the check layout on its first onCreateView and passes the check menu
 * container id and a new CheckMenuActivity to CheckActivityContainer.initFragment. Later calls
 * return the same cached view.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvivel.cyzk.R;

public class CheckActivitybak extends Fragment {
    protected static FragmentManager fm;
    protected Context mContext;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fm = getFragmentManager();
        mContext=getContext();

        if(view==null){
            // Uses the inflater passed in, while CheckActivity inflates from the container's
            // context.
            view = inflater.inflate(R.layout.activity_check, container, false);
            CheckActivityContainer.initFragment(R.id.checkmenucontainer,new CheckMenuActivity());
            return view;
        }else{
            return view;
        }


    }

}
