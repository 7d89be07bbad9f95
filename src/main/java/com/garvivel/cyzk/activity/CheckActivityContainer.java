package com.garvivel.cyzk.activity;

import android.support.v4.app.Fragment;

import com.garvivel.cyzk.activity.fragment.BaseFragementNoview;

/**
 * 管理碎片: 把碎片放进页面中的容器, 做法同 BaseFragementNoview.initFragment
 */
public class CheckActivityContainer {

    public static void initFragment(int containerId, Fragment fragment) {
        BaseFragementNoview.initFragment(containerId, fragment);
    }
}
