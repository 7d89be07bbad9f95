/*
 * Keeps one shared helper that logs into the Hyphenate chat service and then watches the
 * connection. loginHX starts an asynchronous login. On success the callback turns on SDK debug
 * mode and registers the inner listener, which logs why the connection dropped. The listener uses
 * the context stored by the first getInstance call to tell a missing network from an unreachable
 * server.
 */
package com.garvivel.cyzk.hx;

import android.content.Context;

import com.garvivel.cyzk.util.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

public class HXActionUtils {

    private static HXActionUtils hxActionUtils = null;
    private Context mContext;
    /**
     * Created once per helper, so the remove and add in onSuccess always refer to the same object.
     */
    private final MyConnectionListener mConnectionListener = new MyConnectionListener();

    private HXActionUtils(Context context){
        this.mContext = context;
    }

    public static HXActionUtils getInstance(Context context) {
        if (hxActionUtils == null) {
            synchronized (HXActionUtils.class) {
                if (hxActionUtils == null) {
                    hxActionUtils = new HXActionUtils(context);
                }
            }
        }
        return hxActionUtils;
    }

    /**
     * 环信登录
     */
    public void loginHX(String mobile, String password){
        // Returns at once; the outcome arrives only through the callback, which ignores the error
        // code and logs the error message.
        EMClient.getInstance().login(mobile, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Debug logging and the connection listener are set up only after a successful
                // login. The same listener instance is registered only once at a time.
                LogUtils.e("hx", "登录成功");

                //开启环信log
                EMClient.getInstance().setDebugMode(true);

                // 监听连接状态
                EMClient.getInstance().removeConnectionListener(mConnectionListener);
                EMClient.getInstance().addConnectionListener(mConnectionListener);
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("hx", s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 当前登录环信状态监听类
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // Account removal and login on another device are logged as such; any other error code
            // falls through to the network check.
            if (error == EMError.USER_REMOVED) {
                // 显示帐号已经被移除
                LogUtils.e("hx", "显示帐号已经被移除");
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 显示帐号在其他设备登录
                LogUtils.e("hx", "显示帐号在其他设备登录");
            } else {
                if (NetUtils.hasNetwork(mContext)) {
                    //连接不到聊天服务器
                    LogUtils.e("hx", "连接不到聊天服务器");
                } else {
                    //当前网络不可用，请检查网络设置
                    LogUtils.e("hx", "当前网络不可用，请检查网络设置");
                }

            }
        }
    }
}
