/*
 * Static wrappers around one private SharedPreferences file, opened through AppGlobals on every
 * call.
 */
package com.garvivel.cyzk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvivel.cyzk.AppGlobals;

/**
 * 应用的键值存储 (SharedPreferences "share_data"); 没有的键: 字符串为 "", 整数为 -1, 布尔为 false
 */
public class ShareUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * AppGlobals.getContext must be set before the first use.
     */
    private static SharedPreferences sp() {
        return AppGlobals.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 按值的类型保存; 其他类型存其字符串 */
    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // The value's type picks the setter; anything else, e.g. a Double 2.5, is stored as the
        // string "2.5" and can only be read back with getString.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is saved as "".
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply writes to disk in the background, while readers in this process see the new value
        // at once.
        editor.apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp().getInt(key, -1);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /** 删除所有保存的数据 (退出登录) */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
