/*
 * Picks one older page from the saved "index" and places it in legacyFrame.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.fragment.ForumFragment;
import com.garvivel.cyzk.activity.fragment.InfoFragment;
import com.garvivel.cyzk.activity.fragment.LecturehallFragment;
import com.garvivel.cyzk.util.ShareUtil;

/**
 * 悬浮球的 资讯, 论坛, 学习: 按 ShareUtil "index" (2, 3, 4) 显示旧版的这三页
 */
public class LegacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy);
        int index = ShareUtil.getInt("index");
        // 3 gives the forum and 4 the lecture hall. Any other value, including 2 or an unset
        // index, falls back to the info page.
        Fragment page = index == 3 ? new ForumFragment() : index == 4 ? new LecturehallFragment() : new InfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.legacyFrame, page).commit();
    }
}
