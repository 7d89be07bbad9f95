/*
 * Forwards each registration straight to AppGlobals.addDestoryActivity with the same activity and
 * name, keeping no state of its own.
 */
package com.garvivel.cyzk.notification;

import android.app.Activity;

import com.garvivel.cyzk.AppGlobals;

/**
 * 记录可统一关闭的页面; 与 AppGlobals.destoryActivity 共用同一份记录
 */
public class ExampleApplication {

    public static void addDestoryActivity(Activity activity, String activityName) {
        AppGlobals.addDestoryActivity(activity, activityName);
    }
}
