/*
 * Lecture-hall page that turns four layout views into entry points. Each view opens
 * LearnDeatilActivity with a learnType from 1 to 4, taken from its position in ids, and the page
 * fetches nothing from the server.
 */
package com.garvivel.cyzk.activity;

import android.content.Intent;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;

/**
 * 大讲堂: 四类学习资料, 各自打开 LearnDeatilActivity (learnType 1 到 4)
 */
public class TrainingFragment extends BaseFragementNoview {
    /**
     * Order matters, because index i becomes learnType i + 1, so reordering the ids changes which
     * material each view opens.
     */
    private int[] ids = {R.id.trainingLearn1, R.id.trainingLearn2, R.id.trainingLearn3, R.id.trainingLearn4};

    @Override
    protected void initView() {
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local on each pass, so each listener captures its own value; for
            // example the third id gets 3.
            final int learnType = i + 1;
            mView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LearnDeatilActivity.class);
                    intent.putExtra("learnType", learnType);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_training;
    }
}
