/*
 * Tests the message screens for the signed-in user: the system notice list, the message summary
 * with its counts and comment list, and the likes list. Each test checks a row's unread mark,
 * opens the row, then checks the started screen's extras and the read state the server now holds.
 * unreadMark reads the mark's visibility: VISIBLE means unread and GONE means read.
 */
package com.garvivel.cyzk.tourist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MessageDetailActivity;
import com.garvivel.cyzk.activity.MessageListInMineActivity;
import com.garvivel.cyzk.activity.me.MyMessageActivity;
import com.garvivel.cyzk.activity.me.MyZanActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.netUtil.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Messages: comments, likes and system notices, read one by one or all at once.
 */
public class MessageTest extends AppTest {

    /** An unread notice opens in full and is read from then on. */
    @Test
    public void aSystemNoticeOpensAndIsReadFromThenOn() throws Exception {
        signIn();
        MessageListInMineActivity list = start(MessageListInMineActivity.class, new Intent());
        RecyclerView notices = listShowing(list, R.id.recyclerviewmessage, "系统维护通知");
        View notice = row(notices, "系统维护通知");
        // The notice starts unread, which the visible read-mark image shows.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.recycleritemimageviewRead).getVisibility());
        click(notice);
        // Opening the notice records its reader in the readBy array on the server.
        waitFor(() -> server.db.find("experiences", "me-e1").getAsJsonArray("readBy").size() == 1);
        MessageDetailActivity detail = follow(list, MessageDetailActivity.class);
        assertEquals("me-e1", detail.getIntent().getStringExtra("detail"));
        waitFor(() -> text(detail, R.id.messageDetailTitle).equals("系统维护通知"));
        // The detail shows the notice's date in the form yyyy-MM-dd.
        assertEquals("2026-03-05", text(detail, R.id.messageDetailTime));
        WebView content = detail.findViewById(R.id.messageDetailContent);
        assertTrue(html(content).contains("系统维护"));
    }

    /** The visibility of the unread mark on the list's row that shows the text. */
    static int unreadMark(RecyclerView list, String text) {
        return row(list, text).findViewById(R.id.itemImageRead).getVisibility();
    }

    /** The counts; a comment read by opening it, then all at once; a notice read lowers its count. */
    @Test
    public void messagesCountAndCommentsAreReadOneByOneOrAll() throws Exception {
        signIn();
        // Built through a controller rather than start, so the test can pause and resume the
        // screen later.
        ActivityController<MyMessageActivity> screen = Robolectric.buildActivity(MyMessageActivity.class).setup();
        MyMessageActivity messages = screen.get();
        RecyclerView list = messages.findViewById(R.id.messageRecyclerviewShow);
        // The like count starts at 2, and the comment list must also have loaded before any row is
        // used.
        waitFor(() -> text(messages, R.id.messageTextZanNum3).equals("2") && row(list, "先清理打刻区域") != null);
        assertEquals(View.VISIBLE, unreadMark(list, "先清理打刻区域"));
        click(row(list, "先清理打刻区域"));
        assertEquals("z2", next(messages).getStringExtra("id"));
        // Opening a comment marks its huida record read on the server, and then the row's mark
        // goes.
        waitFor(() -> server.db.find("huidas", "h4").has("read"));
        waitFor(() -> unreadMark(list, "先清理打刻区域") == View.GONE);
        assertEquals(View.VISIBLE, unreadMark(list, "以车辆一致性证书"));
        // One-key read marks the remaining comments read, me-h1 among them.
        click(messages.findViewById(R.id.messageTextOnekeyRead));
        waitFor(() -> unreadMark(list, "以车辆一致性证书") == View.GONE);
        assertTrue(server.db.find("huidas", "me-h1").has("read"));
        click(messages.findViewById(R.id.RelayoutMyZan));
        next(messages, MyZanActivity.class);
        get(Constants.READED + "me-e1"); // read elsewhere
        // Pausing and resuming reloads the counts, so the notice read elsewhere lowers the count
        // from 2 to 1.
        screen.pause().resume();
        waitFor(() -> text(messages, R.id.messageTextZanNum3).equals("1"));
    }

    /** Opening a like marks it read and opens what was liked. */
    @Test
    public void aLikeOpensWhatWasLikedAndIsReadFromThenOn() throws Exception {
        signIn();
        MyZanActivity likes = start(MyZanActivity.class, new Intent());
        RecyclerView list = listShowing(likes, R.id.fansShow, "查验区照度");
        assertEquals(View.VISIBLE, unreadMark(list, "查验区照度"));
        click(row(list, "查验区照度"));
        // A like on an answer opens that answer, z4, and its row turns read at once.
        assertEquals("z4", awaitStarted(likes, AnswerDetailActivity.class).getStringExtra("id"));
        assertEquals(View.GONE, unreadMark(list, "查验区照度"));
        click(row(list, "座椅间距这一条很实用"));
        // A like on an article opens the article detail instead.
        assertEquals("f02", awaitStarted(likes, FindHotDetialActivity.class).getStringExtra("id"));
    }
}
