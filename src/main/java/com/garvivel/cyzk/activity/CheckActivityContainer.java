/*
 * Subclass of CheckActivity with a static helper that swaps fragments in a container through the
 * fragment manager held in fm.
 */
package com.garvivel.cyzk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * 查验页: 在 CheckActivity 的容器里切换查验菜单与其子页面
 */
public class CheckActivityContainer extends CheckActivity {

    /**
     * 用查验页所在的 FragmentManager 把碎片放进容器; 容器里已有碎片时可按返回键回到它
     */
    public static void initFragment(int containerId, Fragment fragment) {
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment);
        // The first fragment skips the back stack, so pressing back there leaves the activity
        // instead of showing an empty container.
        if (fm.findFragmentById(containerId) != null) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }
}
