package com.garvivel.cyzk.legacy;

import android.content.Intent;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.activity.LegacyActivity;
import com.garvivel.cyzk.util.ShareUtil;

/** What the legacy area's tests share: the floating ball's places. */
abstract class LegacyTest extends AppTest {

    /**
     * The floating ball's place (2 资讯, 3 论坛, 4 学习) as the ball opens it: ShareUtil "index", then
     * LegacyActivity.
     */
    static LegacyActivity place(int index) {
        ShareUtil.putData("index", index);
        LegacyActivity a = start(LegacyActivity.class, new Intent());
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > 0);
        layout(a.getWindow().getDecorView());
        return a;
    }
}
