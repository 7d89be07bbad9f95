/*
 * Receives Huawei push events. Each refreshed token is saved under the "pushToken" key through
 * ShareUtil. For an incoming message, its data map is only written to the log and nothing else is
 * done with the payload.
 */
package com.garvivel.cyzk.activity;

import android.util.Log;

import com.garvivel.cyzk.util.ShareUtil;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 华为推送接收处理工具类
 */
public class HWService extends HmsMessageService {
    /**
     * 收到新的推送令牌时保存
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("zzw", "push token refreshed");
        ShareUtil.putData("pushToken", token);
    }

    /**
     * 消息到达时处理
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e("zzw", message.getData().toString());
    }
}
