/*
 * Lazily creates one process-wide instance and, from it, one greenDAO session over the history
 * database. init must run before the first getDaoSession, because the open helper is built from
 * the stored context.
 */
package com.garvivel.cyzk.dao;

import android.content.Context;

/**
 * 管理搜索历史数据库 (app 的 SQLite 文件 DB_NAME): 第一次用到时打开并开一个会话, 之后一直用它
 */
public class DaoManager {

    private static final String DB_NAME = "history.db";

    private static volatile DaoManager manager;
    private Context context;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
