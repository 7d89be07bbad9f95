/*
 * Asks the system for a set of permissions for the caller and reports the outcome as its activity
 * result. startActivityForResult puts the permission names into an extra. onCreate returns
 * RESULT_OK at once when none is missing and otherwise shows the system request.
 * onRequestPermissionsResult then finishes with RESULT_OK only when every permission was granted.
 */
package com.garvivel.cyzk.util.ImageUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * 申请权限的页面: 向系统申请传入的权限, 全部授予时以 RESULT_OK 返回, 否则以 RESULT_CANCELED 返回
 */
public class PermissionsActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "com.garvivel.cyzk.permission.extra_permission";
    /**
     * Each instance makes only one request, so a fixed code is enough.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * The caller gets the outcome in its onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // There is nothing to ask for when the extra is missing or every permission is already
        // held.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the system gives when the request is interrupted, counts as
        // refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // One refusal is enough: the loop keeps going, but the flag cannot turn back to
                // true.
                granted = false;
            }
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
