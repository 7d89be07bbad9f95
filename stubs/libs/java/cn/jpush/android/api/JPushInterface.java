/*
 * Plain stand-in for the JPush Android client (another company's push service, which no registry
 * serves): it lets the app's calls run. No push service is reached.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /** The push service would tie this device to the alias; no service is reached here. */
    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
