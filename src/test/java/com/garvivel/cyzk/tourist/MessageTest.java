package com.garvivel.cyzk.tourist;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.garvivel.cyzk.AppTest;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.MessageDetailActivity;
import com.garvivel.cyzk.activity.MessageListInMineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.garvivel.cyzk.tourist.Ui.click;
import static com.garvivel.cyzk.tourist.Ui.row;
import static com.garvivel.cyzk.tourist.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (MSG-1…3): comments, likes and system notices, read one by one or all at once.
 */
public class MessageTest extends AppTest {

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
}
