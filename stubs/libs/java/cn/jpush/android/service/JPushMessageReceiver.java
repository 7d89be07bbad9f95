/*
 * Plain stand-in for the JPush Android client (see JPushInterface): the receiver the push service
 * would deliver to. Nothing delivers here.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
