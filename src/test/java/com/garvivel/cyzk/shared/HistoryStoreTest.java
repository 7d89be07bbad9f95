/*
 * Checks the search-history records kept through DaoUtils across reopenings: insert, replace by
 * id, delete one and delete all. reopenHistory from AppTest comes between the steps. history()
 * returns the stored texts in order, so most checks read the store after it has been reopened.
 */
package com.garvivel.cyzk.shared;

import android.content.Context;

import com.garvivel.cyzk.dao.DaoUtils;
import com.garvivel.cyzk.dao.HistoryRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.garvivel.cyzk.AppTest.history;
import static com.garvivel.cyzk.AppTest.reopenHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search history store, through DaoUtils as the search screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    /**
     * Robolectric's application context, passed to every DaoUtils.getInstance call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * id may be null; the test later reads tyre.getId() after inserting, expecting the store to
     * have filled it in.
     */
    private static HistoryRecord record(Long id, String text) {
        HistoryRecord r = new HistoryRecord();
        r.setId(id);
        r.setRecordSHow(text);
        return r;
    }

    @Test
    public void keepsReplacesListsAndDeletesRecordsAcrossRestarts() throws Exception {
        reopenHistory();
        DaoUtils dao = DaoUtils.getInstance(context);
        HistoryRecord tyre = record(null, "轮胎");
        HistoryRecord light = record(null, "灯光");
        assertTrue(dao.insertRecord(tyre));
        assertTrue(dao.insertRecord(light));
        // the same id replaces the stored text
        assertTrue(dao.insertMultRecord(Collections.singletonList(record(tyre.getId(), "轮胎花纹"))));
        // Read back by id: the first record found must carry the replacement text.
        assertEquals("轮胎花纹", dao.queryRecordByQueryBuilder(tyre.getId()).get(0).getRecordSHow());

        reopenHistory();
        // After reopening, the replaced record comes first and 灯光 second, the order the two were
        // inserted.
        assertEquals(Arrays.asList("轮胎花纹", "灯光"), history());

        // getInstance is called again after each reopen rather than reusing dao.
        assertTrue(DaoUtils.getInstance(context).deleteRecord(light));
        reopenHistory();
        assertEquals(Collections.singletonList("轮胎花纹"), history());

        assertTrue(DaoUtils.getInstance(context).deleteAll());
        // deleteAll is checked without a reopen in between.
        assertTrue(history().isEmpty());
    }
}
