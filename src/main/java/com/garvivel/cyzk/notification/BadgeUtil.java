/*
 * Resets the app's badge by cancelling all of its notifications, then storing 0 under badgeCount
 * through ShareUtil.
 */
package com.garvivel.cyzk.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.garvivel.cyzk.util.ShareUtil;

/**
 * 应用图标角标. Android 没有通用的桌面角标接口 (角标跟随通知), 所以清零即清除本应用的通知, 并记下角标数
 */
public class BadgeUtil {

    /**
     * 重置角标
     * @param iconResId 应用图标, 留给按图标显示角标的桌面
     */
    public static void resetBadgeCount(Context context, int iconResId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; the store of 0 below still runs in that case.
        if (manager != null) {
            manager.cancelAll();
        }
        ShareUtil.putData("badgeCount", 0);
    }
}
