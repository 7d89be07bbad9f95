/*
 * Wraps the greenDAO session held by DaoManager in a process-wide singleton that reads and writes
 * HistoryRecord rows. The first getInstance call builds the instance and initialises the manager
 * with that call's context. Every method then fetches the session from the manager each time it
 * runs. Write methods report success as a boolean, while reads return the session's results
 * directly.
 */
package com.garvivel.cyzk.dao;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * describe:数据库操作类
 */

public class DaoUtils {

    private static final String TAG = "DaoUtils";
    private DaoManager mManager;
    /**
     * Built lazily by getInstance; once it is set, the context passed to later calls is ignored.
     */
    private static DaoUtils daoUtils = null;

    private DaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * DaoUtils 初始化
     */
    public static DaoUtils getInstance(Context context) {
        // The outer check skips locking after creation; the inner one stops two threads that both
        // saw null from building two instances.
        if (daoUtils == null) {
            synchronized (DaoUtils.class) {
                if (daoUtils == null) {
                    daoUtils = new DaoUtils(context);
                }
            }
        }
        return daoUtils;
    }

    /**
     * 插入一条记录
     */
    public boolean insertRecord(HistoryRecord record) {
        boolean flag = false;
        // insert yields the new row id, and -1 maps to false. Exceptions are not caught here,
        // unlike in the other write methods.
        flag = mManager.getDaoSession().getHistoryRecordDao().insert(record) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + record.toString());
        return flag;
    }

    /**
     * 在一个事务中插入多条数据
     */
    public boolean insertMultRecord(final List<HistoryRecord> historyRecordList) {
        boolean flag = false;
        try {
            // All inserts share one transaction. If any insert throws, runInTx does not return
            // normally, so flag stays false. An empty list still returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (HistoryRecord historyRecord : historyRecordList) {
                        // 插入操作，id相同的记录直接覆盖
                        mManager.getDaoSession().insertOrReplace(historyRecord);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 修改一条数据
     */
    public boolean updateRecord(HistoryRecord record) {
        boolean flag = false;
        try {
            // update matches the row by the record's key; any thrown exception is printed and
            // turns into false.
            mManager.getDaoSession().update(record);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean deleteRecord(HistoryRecord record) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(record);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有记录
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(HistoryRecord.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有记录
     */
    public List<HistoryRecord> queryAllRecord() {
        return mManager.getDaoSession().loadAll(HistoryRecord.class);
    }

    /**
     * 根据主键id查询记录
     */
    public HistoryRecord queryRecordById(long key) {
        return mManager.getDaoSession().load(HistoryRecord.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<HistoryRecord> queryRecordByNativeSql(String sql, String[] conditions) {
        return mManager.getDaoSession().queryRaw(HistoryRecord.class, sql, conditions);
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<HistoryRecord> queryRecordByQueryBuilder(long id) {
        // List form of the id lookup, empty when no row matches.
        return mManager.getDaoSession().queryBuilder(HistoryRecord.class)
                .where(HistoryRecordDao.Properties.Id.eq(id)).list();
    }
}
