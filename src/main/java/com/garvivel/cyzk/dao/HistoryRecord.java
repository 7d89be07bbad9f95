/*
 * Entity for one saved search term, read and written by HistoryRecordDao.
 */
package com.garvivel.cyzk.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 一条搜索历史: 自增 id 和搜索的文字 (表 HISTORY_RECORD, 见 HistoryRecordDao)
 */
@Entity
public class HistoryRecord {

    /**
     * Boxed so it can be null before insert; the Dao then lets SQLite choose the key and writes it
     * back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String recordSHow;

    public HistoryRecord() {
    }

    /**
     * Used by HistoryRecordDao.readEntity to build a record straight from a cursor row.
     */
    public HistoryRecord(Long id, String recordSHow) {
        this.id = id;
        this.recordSHow = recordSHow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecordSHow() {
        return recordSHow;
    }

    public void setRecordSHow(String recordSHow) {
        this.recordSHow = recordSHow;
    }

    @Override
    public String toString() {
        return "HistoryRecord{id=" + id + ", recordSHow='" + recordSHow + "'}";
    }
}
