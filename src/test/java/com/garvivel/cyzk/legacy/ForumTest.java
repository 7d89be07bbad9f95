/*
 * Covers the forum place opened through LegacyTest.place(3): its hot feed, the comment screen
 * reached from a post, and forwarding. Every test starts with hotFeed, which signs in, switches
 * the forum pager to page 1 and waits for four rows. hotFeed stores the activity and the list in
 * the fields a and feed for the test body. The comment tests also read the server's database to
 * confirm how many comments were stored.
 */
package com.garvivel.cyzk.legacy;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.forum.CommentActivity;
import com.garvivel.cyzk.activity.forum.CommentDetailActivity;
import com.garvivel.cyzk.activity.forum.DynamiacDetailActivity;
import com.garvivel.cyzk.activity.forum.TransmitActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 论坛: the feeds, a post's comments, forwarding. XRecyclerView rows start at 1 (0 is its header). */
public class ForumTest extends LegacyTest {

    /**
     * Set by hotFeed and read by each test after it; null until hotFeed has run.
     */
    FragmentActivity a;
    RecyclerView feed;

    void hotFeed() throws Exception {
        signIn();
        a = place(3);
        ((ViewPager) a.findViewById(R.id.forumShowPager)).setCurrentItem(1);
        feed = a.findViewById(R.id.fragFormHotList);
        // The wait looks for exactly four counted rows, so a feed with more or fewer rows never
        // satisfies it.
        waitFor(() -> count(feed) == 4);
    }

    @Test
    public void hotFeedPutsTheMostCommentedFirst() throws Exception {
        hotFeed();
        assertEquals("大型客车查验要点", text(row(feed, 1), R.id.itemForumTextTitle));
        assertEquals("上海", text(row(feed, 3), R.id.itemForumTextFromAddress));
        click(row(feed, 1));
        follow(a, DynamiacDetailActivity.class);
    }

    @Test
    public void commentsOnAPostShowOnTheNextRead() throws Exception {
        hotFeed();
        click(row(feed, 3).findViewById(R.id.itemForumLinCommentnum));
        CommentActivity comments = follow(a, CommentActivity.class);
        // The post on row 3 must reach the comment screen with sourceId b2, the key used again in
        // the database check below.
        assertEquals("b2", comments.getIntent().getStringExtra("sourceId"));
        // Sending before anything is typed must only give the empty-input prompt toast.
        click(comments.findViewById(R.id.commentTextSend));
        assertEquals("请输入评论内容", toast());
        type(comments, R.id.commenttInput, "拓印用透明胶带");
        click(comments.findViewById(R.id.commentTextSend));
        // After the send, the list must reach three rows, and row 1 then holds the new comment
        // with its place name.
        RecyclerView rv = loaded(comments, R.id.commentListShow, 3);
        assertEquals("拓印用透明胶带", text(row(rv, 1), R.id.itemCommentTextInfo));
        assertEquals("上海", text(row(rv, 1), R.id.itemCommentTextFromAddress));
        click(row(rv, 1));
        follow(comments, CommentDetailActivity.class);
    }

    @Test
    public void aSecondTapOnSendAfterAPostSendsNothing() throws Exception {
        hotFeed();
        click(row(feed, 3).findViewById(R.id.itemForumLinCommentnum));
        CommentActivity comments = follow(a, CommentActivity.class);
        type(comments, R.id.commenttInput, "拓印用透明胶带");
        click(comments.findViewById(R.id.commentTextSend));
        loaded(comments, R.id.commentListShow, 3);
        // This tap comes after the list reloaded, and it gets the empty-input prompt, so the box
        // no longer holds the posted text. The database check then requires exactly one stored
        // comment under b2.
        click(comments.findViewById(R.id.commentTextSend));
        assertEquals("请输入评论内容", toast());
        assertEquals(1, server.db.where("legacyComments", "sourceId", "b2").size());
    }

    @Test
    public void forwardingSaysSentAndCloses() throws Exception {
        hotFeed();
        click(row(feed, 1).findViewById(R.id.itemForumLinTransmit));
        TransmitActivity t = follow(a, TransmitActivity.class);
        // tapRight sends the forward; the test then requires both the success toast and the
        // activity finishing.
        tapRight(t);
        assertEquals("发送成功", toast());
        assertTrue(t.isFinishing());
    }
}
