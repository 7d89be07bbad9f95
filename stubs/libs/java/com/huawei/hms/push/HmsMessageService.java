/*
 * Plain stand-in for Huawei's HMS push client (see HmsMessaging): the service the push service would
 * hand new tokens and messages to. Nothing hands them here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
