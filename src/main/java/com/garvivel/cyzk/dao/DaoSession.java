/*
 * Builds the Dao objects for one session from the configs that DaoMaster registered.
 */
package com.garvivel.cyzk.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 一次数据库会话: 持有各表的 Dao (这里只有 HistoryRecordDao), 按 greenDAO 生成器的样式手写
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyRecordDaoConfig;
    private final HistoryRecordDao historyRecordDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that each session gets its own identity scope instead of sharing the master's
        // config; a missing registration would make get return null and this line throw.
        historyRecordDaoConfig = daoConfigMap.get(HistoryRecordDao.class).clone();
        historyRecordDaoConfig.initIdentityScope(type);
        historyRecordDao = new HistoryRecordDao(historyRecordDaoConfig, this);
        // Registering by entity class lets the session's generic insert, load and delete calls
        // find this Dao.
        registerDao(HistoryRecord.class, historyRecordDao);
    }

    public HistoryRecordDao getHistoryRecordDao() {
        return historyRecordDao;
    }
}
