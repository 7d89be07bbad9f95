/*
 * Subclasses JPush's message receiver without overrides, keeping its default callbacks.
 */
package com.garvivel.cyzk;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJpushReceiver extends JPushMessageReceiver {
}
