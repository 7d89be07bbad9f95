/*
 * Fragment that inflates the check layout once. It passes the check menu container id and a new
 * CheckMenuActivity to CheckActivityContainer.initFragment, and makes the report menu open
 * CheckXYCLListActivity. Later onCreateView calls return the cached view without repeating this
 * setup.
 */
package com.garvivel.cyzk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvivel.cyzk.R;

public class CheckActivity extends Fragment {
    /**
     * Static, so it holds the manager from the most recent onCreateView of any instance or
     * subclass.
     */
    protected static FragmentManager fm;
    protected Context mContext;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fm = getFragmentManager();
        mContext=getContext();

        // The view is kept across calls, so inflation, initFragment and the click listener run
        // only on this instance's first onCreateView.
        if(view==null){
           view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_check, container, false);
            CheckActivityContainer.initFragment(R.id.checkmenucontainer,new CheckMenuActivity());

            LinearLayout reportMenu = (LinearLayout)view.findViewById(R.id.reportmenu);
            reportMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //移到保存报告页面
                    Intent intent = new Intent(mContext, CheckXYCLListActivity.class);
                    // mContext is refreshed on every onCreateView, so the intent uses the
                    // fragment's current context.
                    startActivity(intent);
                }
            });


            return view;
        }else{
            return view;
        }


    }

}
