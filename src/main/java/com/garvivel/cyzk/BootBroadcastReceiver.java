/*
 * Receives a broadcast carrying a custom message and extras, logs both, and shows the message as a
 * toast; a null or empty message is only logged.
 */
package com.garvivel.cyzk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ToastUtil;

/**
 * 接收推送转发的自定义消息 (LoginActivity.MESSAGE_RECEIVED_ACTION) 并提示其内容
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A sender must use the KEY_MESSAGE and KEY_EXTRAS names for its values to be read here.
        String message = intent.getStringExtra(KEY_MESSAGE);
        LogUtils.i("push", "message: " + message + " extras: " + intent.getStringExtra(KEY_EXTRAS));
        if (message != null && !message.isEmpty()) {
            ToastUtil.oneToast(context, message);
        }
    }
}
