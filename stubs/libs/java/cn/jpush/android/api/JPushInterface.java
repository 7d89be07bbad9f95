/*
 * Plain stand-in for the JPush Android client (another company's push service, which no registry
 * serves): it lets the app's calls run. No push service is reached; the alias set is kept so that
 * it can be read back.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debug;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** The push service would tie this device to the alias; here it is only kept. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
