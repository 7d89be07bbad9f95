package com.garvivel.cyzk.db;

/**
 * 搜索页各标签页声明的搜索记录存取对象. 各页并不使用它: 搜索历史由 dao.DaoUtils (greenDAO 的
 * HISTORY_RECORD 表) 保存, 所以这里没有成员.
 */
public class RecordsDao2 {
}
