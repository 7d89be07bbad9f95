/*
 * Defines the single-table schema and hands out sessions. The constructor registers
 * HistoryRecordDao so that its config lands in daoConfigMap, which each new DaoSession copies. The
 * nested helpers create the table on a fresh database. In the Dev variant they drop and recreate
 * it when the stored version is older than SCHEMA_VERSION.
 */
package com.garvivel.cyzk.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库的入口: 建表 (版本 SCHEMA_VERSION) 和开会话, 按 greenDAO 生成器的样式手写
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HistoryRecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HistoryRecordDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HistoryRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope means a session returns one shared object for each row key it
        // has loaded.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次打开时建表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // No IF NOT EXISTS here: on a fresh file the table cannot exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * 版本升级时删掉所有表再重建 (搜索历史会清空)
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
