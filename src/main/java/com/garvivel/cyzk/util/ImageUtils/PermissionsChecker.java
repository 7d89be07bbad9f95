/*
 * Checks a list of permissions against what the app currently holds.
 */
package com.garvivel.cyzk.util.ImageUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限是否都已授予
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so this object does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 缺少其中任一权限时返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // An empty list returns false, meaning nothing is missing.
        for (String permission : permissions) {
            // Stops at the first permission reported as denied.
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
