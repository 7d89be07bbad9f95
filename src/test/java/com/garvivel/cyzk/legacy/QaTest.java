package com.garvivel.cyzk.legacy;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import static org.robolectric.Shadows.shadowOf;

/** The older Q&A: ask a question, see it, answer it. */
public class QaTest extends LegacyTest {

    @Test
    public void askViewAndReply() throws Exception {
        signIn();
        InfoQaAdd add = Robolectric.buildActivity(InfoQaAdd.class).setup().get();
        add.findViewById(R.id.textview_topbar_right_text).performClick();
        assertEquals("请输入问题", toast());
        ((EditText) add.findViewById(R.id.qatitle)).setText("挂车反光标识怎么查？");
        ((EditText) add.findViewById(R.id.qacontent)).setText("新旧标准不一样");
        assertEquals("7/500", text(add.getWindow().getDecorView(), R.id.addQuestionTextNum));
        add.findViewById(R.id.textview_topbar_right_text).performClick();
        waitFor(() -> add.isFinishing());
        ActivityController<InfoQaDetail> shown = Robolectric.buildActivity(InfoQaDetail.class,
                shadowOf(add).getNextStartedActivity()).setup();
        InfoQaDetail detail = shown.get();
        final RecyclerView rv = detail.findViewById(R.id.qaDetailAnswerList);
        waitFor(() -> count(rv) == 0 && text(detail.getWindow().getDecorView(), R.id.replayTextTitle).equals("挂车反光标识怎么查？"));
        click(detail.getWindow().getDecorView(), R.id.replayBtnAddMessage);
        InfoQaReply reply = follow(detail, InfoQaReply.class);
        reply.findViewById(R.id.textview_topbar_right_text).performClick();
        assertEquals("请输入回答内容", toast());
        ((EditText) reply.findViewById(R.id.qaReplyInput)).setText("看挂车后部的标识");
        reply.findViewById(R.id.textview_topbar_right_text).performClick();
        waitFor(() -> reply.isFinishing());
        shown.pause().resume();
        waitFor(() -> count(rv) == 1);
        assertEquals("看挂车后部的标识", text(row(rv, 0), R.id.recycleritemtextview));
        assertTrue(text(row(rv, 0), R.id.recycleritemkeyword).contains("张查验"));
        click(detail.getWindow().getDecorView(), R.id.replayBtnSearch);
        assertEquals(SearchActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
