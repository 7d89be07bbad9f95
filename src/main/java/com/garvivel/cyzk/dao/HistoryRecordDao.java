/*
 * Maps HistoryRecord to SQL for greenDAO. The static methods create and drop the table, the
 * bindValues pair writes an entity into a statement, and the read methods rebuild it from a
 * cursor. All of them rely on the same column order, with _id first and RECORD_SHOW second, so a
 * new column must be added in the same place in each.
 */
package com.garvivel.cyzk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * HistoryRecord 的表 HISTORY_RECORD (_id 自增主键, RECORD_SHOW 文字), 按 greenDAO 生成器的样式手写
 */
public class HistoryRecordDao extends AbstractDao<HistoryRecord, Long> {

    public static final String TABLENAME = "HISTORY_RECORD";

    /**
     * 各列, 用于查询条件 (如 Properties.Id.eq(id))
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which matches its position in the table and
         * in the cursor reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordSHow = new Property(1, String.class, "recordSHow", false, "RECORD_SHOW");
    }

    public HistoryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "HISTORY_RECORD"
        // (...), so a repeated call does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"RECORD_SHOW\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryRecord entity) {
        // Clearing first stops a value from the previous entity from staying bound. A null id
        // leaves slot 1 as NULL, so AUTOINCREMENT picks the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String recordSHow = entity.getRecordSHow();
        if (recordSHow != null) {
            stmt.bindString(2, recordSHow);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String recordSHow = entity.getRecordSHow();
        if (recordSHow != null) {
            stmt.bindString(2, recordSHow);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column; readEntity reads RECORD_SHOW at offset +
        // 1.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HistoryRecord readEntity(Cursor cursor, int offset) {
        return new HistoryRecord(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, HistoryRecord entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRecordSHow(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the key itself, so it is copied
        // into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
