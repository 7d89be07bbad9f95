/*
 * A shared helper that asks a tourist to log in. The single instance is created on first use and
 * holds no state, and each call to show builds a new dialog. Cancel has no listener, so it only
 * closes the dialog. The login button starts LoginActivity with NEW_TASK and CLEAR_TASK, which
 * clears the current task so the login page becomes its root.
 */
package com.garvivel.cyzk.tourist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.LoginActivity;

/**
 * 游客点到需要登录的功能时的提示: 去登录回到登录页 (关掉游客的页面), 取消则留在原处
 */
public class DialogUtil {

    private static DialogUtil instance;

    public static DialogUtil getInstance() {
        // The instance is created on the first call, without locking, and reused after that.
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    public void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.shared_dialog_title)
                .setMessage(R.string.shared_tourist_login_message)
                .setNegativeButton(R.string.shared_cancel, null)
                .setPositiveButton(R.string.shared_tourist_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // CLEAR_TASK takes effect only together with NEW_TASK; together they
                        // remove the tourist's pages from the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
