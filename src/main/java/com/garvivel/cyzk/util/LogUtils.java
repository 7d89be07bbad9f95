/*
 * Wraps android.util.Log with one global switch.
 */
package com.garvivel.cyzk.util;

import android.util.Log;

/**
 * 日志工具, isDebug 为 false 时不输出
 */
public class LogUtils {

    /**
     * Public and mutable, so setting it to false anywhere silences every call here.
     */
    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
