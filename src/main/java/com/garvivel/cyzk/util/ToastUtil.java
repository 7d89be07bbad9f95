/*
 * Shows short toasts; oneToast keeps a single static Toast so that quick repeated calls do not
 * pile up.
 */
package com.garvivel.cyzk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具: oneToast 只保留一个提示, 新内容替换旧内容; show 与 toast 为普通短提示
 */
public class ToastUtil {

    /**
     * The last toast shown by oneToast, kept so the next call can cancel it.
     */
    private static Toast toast;

    public static void oneToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static field from holding an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, String msg) {
        // show and toast behave the same.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
