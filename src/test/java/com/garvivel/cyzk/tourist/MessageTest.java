package com.garvivel.cyzk.tourist;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MessageDetailActivity;
import com.garvivel.cyzk.activity.MessageListInMineActivity;
import com.garvivel.cyzk.activity.me.MyMessageActivity;
import com.garvivel.cyzk.activity.me.MyZanActivity;
import com.garvivel.cyzk.activity.newproject.exchange.AnswerDetailActivity;
import com.garvivel.cyzk.activity.newproject.find.FindHotDetialActivity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.util.ShareUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.garvivel.cyzk.tourist.Ui.click;
import static com.garvivel.cyzk.tourist.Ui.row;
import static com.garvivel.cyzk.tourist.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (MSG-1…3): comments, likes and system notices, read one by one or all at once.
 */
public class MessageTest extends AreaTest {

    /** MSG-3: an unread notice opens in full and is read from then on. */
    @Test
    public void aSystemNoticeOpensAndIsReadFromThenOn() throws Exception {
        signIn();
        final MessageListInMineActivity list = Robolectric.buildActivity(MessageListInMineActivity.class).setup().get();
        waitFor(() -> row(list, R.id.recyclerviewmessage, "系统维护通知") != null);
        View notice = row(list, R.id.recyclerviewmessage, "系统维护通知");
        assertEquals(View.VISIBLE, notice.findViewById(R.id.recycleritemimageviewRead).getVisibility());
        click(notice);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("me-e1", next.getStringExtra("detail"));
        waitFor(() -> server.db.find("experiences", "me-e1").getAsJsonArray("readBy").size() == 1);
        final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        waitFor(() -> text(detail, R.id.messageDetailTitle).equals("系统维护通知"));
        assertEquals("2026-03-05", text(detail, R.id.messageDetailTime));
        WebView content = detail.findViewById(R.id.messageDetailContent);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("系统维护"));
    }

    /** MSG-1: the counts; a comment read by opening it, then all at once; a notice read lowers its count. */
    @Test
    public void messagesCountAndCommentsAreReadOneByOneOrAll() throws Exception {
        signIn();
        ActivityController<MyMessageActivity> screen = Robolectric.buildActivity(MyMessageActivity.class).setup();
        final MyMessageActivity messages = screen.get();
        waitFor(() -> text(messages, R.id.messageTextZanNum3).equals("2") && row(messages, R.id.messageRecyclerviewShow, "先清理打刻区域") != null);
        View answer = row(messages, R.id.messageRecyclerviewShow, "先清理打刻区域");
        assertEquals(View.VISIBLE, answer.findViewById(R.id.itemImageRead).getVisibility());
        click(answer);
        assertEquals("z2", shadowOf(messages).getNextStartedActivity().getStringExtra("id"));
        waitFor(() -> server.db.find("huidas", "h4").has("read"));
        waitFor(() -> row(messages, R.id.messageRecyclerviewShow, "先清理打刻区域").findViewById(R.id.itemImageRead).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(messages, R.id.messageRecyclerviewShow, "以车辆一致性证书").findViewById(R.id.itemImageRead).getVisibility());
        click(messages.findViewById(R.id.messageTextOnekeyRead));
        waitFor(() -> row(messages, R.id.messageRecyclerviewShow, "以车辆一致性证书").findViewById(R.id.itemImageRead).getVisibility() == View.GONE);
        assertTrue(server.db.find("huidas", "me-h1").has("read"));
        click(messages.findViewById(R.id.RelayoutMyZan));
        assertEquals(MyZanActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        new OkHttpClient().newCall(new Request.Builder().url(server.address() + Constants.READED + "me-e1")
                .header("Authorization", ShareUtil.getString("TOKEN")).build()).execute().close(); // read elsewhere
        screen.pause().resume();
        waitFor(() -> text(messages, R.id.messageTextZanNum3).equals("1"));
    }

    /** MSG-2: opening a like marks it read and opens what was liked. */
    @Test
    public void aLikeOpensWhatWasLikedAndIsReadFromThenOn() throws Exception {
        signIn();
        final MyZanActivity likes = Robolectric.buildActivity(MyZanActivity.class).setup().get();
        waitFor(() -> row(likes, R.id.fansShow, "查验区照度") != null);
        assertEquals(View.VISIBLE, row(likes, R.id.fansShow, "查验区照度").findViewById(R.id.itemImageRead).getVisibility());
        click(row(likes, R.id.fansShow, "查验区照度"));
        waitFor(() -> shadowOf(likes).peekNextStartedActivity() != null);
        Intent answer = shadowOf(likes).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("z4", answer.getStringExtra("id"));
        assertEquals(View.GONE, row(likes, R.id.fansShow, "查验区照度").findViewById(R.id.itemImageRead).getVisibility());
        click(row(likes, R.id.fansShow, "座椅间距这一条很实用"));
        waitFor(() -> shadowOf(likes).peekNextStartedActivity() != null);
        Intent article = shadowOf(likes).getNextStartedActivity();
        assertEquals(FindHotDetialActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("f02", article.getStringExtra("id"));
    }
}
