/*
 * Walks the older Q&A from asking to answering. InfoQaAdd rejects an empty question, counts the
 * typed content and finishes after posting. The InfoQaDetail it launches is built by hand from
 * that intent. The detail's reply button opens InfoQaReply. After the reply is posted and that
 * screen finishes, pausing and resuming the detail brings the new answer into its list.
 */
package com.garvivel.cyzk.legacy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.InfoQaAdd;
import com.garvivel.cyzk.activity.InfoQaDetail;
import com.garvivel.cyzk.activity.InfoQaReply;
import com.garvivel.cyzk.activity.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older Q&A: ask a question, see it, answer it. */
public class QaTest extends LegacyTest {

    @Test
    public void askViewAndReply() throws Exception {
        signIn();
        InfoQaAdd add = start(InfoQaAdd.class, new Intent());
        tapRight(add);
        assertEquals("请输入问题", toast());
        type(add, R.id.qatitle, "挂车反光标识怎么查？");
        type(add, R.id.qacontent, "新旧标准不一样");
        // 7/500 counts the seven characters of the content field, not the title.
        assertEquals("7/500", text(add, R.id.addQuestionTextNum));
        tapRight(add);
        waitFor(() -> add.isFinishing());
        // The detail is built from the intent that InfoQaAdd sent, through an ActivityController
        // that is kept so it can be paused and resumed later.
        ActivityController<InfoQaDetail> shown = Robolectric.buildActivity(InfoQaDetail.class, next(add, InfoQaDetail.class)).setup();
        InfoQaDetail detail = shown.get();
        final RecyclerView rv = detail.findViewById(R.id.qaDetailAnswerList);
        // A new question starts with no answers, while its title must come back as typed.
        waitFor(() -> count(rv) == 0 && text(detail, R.id.replayTextTitle).equals("挂车反光标识怎么查？"));
        click(detail.findViewById(R.id.replayBtnAddMessage));
        InfoQaReply reply = follow(detail, InfoQaReply.class);
        tapRight(reply);
        assertEquals("请输入回答内容", toast());
        type(reply, R.id.qaReplyInput, "看挂车后部的标识");
        tapRight(reply);
        waitFor(() -> reply.isFinishing());
        shown.pause().resume();
        waitFor(() -> count(rv) == 1);
        assertEquals("看挂车后部的标识", text(row(rv, 0), R.id.recycleritemtextview));
        // The keyword line must include the answerer's name, the same name the other tests see for
        // the signed-in user.
        assertTrue(text(row(rv, 0), R.id.recycleritemkeyword).contains("张查验"));
        click(detail.findViewById(R.id.replayBtnSearch));
        next(detail, SearchActivity.class);
    }
}
