/*
 * Plain stand-in for Huawei's HMS push client (another company's push service, which no registry
 * serves): it lets the app's calls run. No push service is reached.
 */
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging instance;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
