/*
 * One end-to-end test of following and chatting. From the 私信 list it opens the followed list and
 * follows a new expert on the add screen. It then opens a chat, sends a message, and checks that
 * the message reaches both the chat client and a fresh 私信 list. The follow is checked in
 * server.db, and the message in the EMClient conversation keyed by the friend's id.
 */
package com.garvivel.cyzk.find;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.AddAttentionFriendsActivity;
import com.garvivel.cyzk.activity.AttentionFriendsActivity;
import com.garvivel.cyzk.activity.ConversationActivity;
import com.garvivel.cyzk.activity.fragment.newfrag.FragmentConversationList;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A followed friend is found or followed, a message sent shows in the chat and in the 私信 list. */
public class ChatTest extends FindBase {

    @Test
    public void followAFriendAndChat() throws Exception {
        signIn();
        FragmentConversationList messages = host(new FragmentConversationList());
        tap(messages.getView(), "关注好友");
        // The friends screen is kept as a controller so it can be paused and resumed once the
        // follow is stored.
        ActivityController<AttentionFriendsActivity> screen = Robolectric.buildActivity(AttentionFriendsActivity.class,
                next(messages.getActivity(), AttentionFriendsActivity.class)).setup();
        AttentionFriendsActivity friends = screen.get();
        RecyclerView rows = listShowing(friends, R.id.recycler_view, "王专家");
        assertTrue(shows(rows, "李专家"));

        tap(friends.getWindow().getDecorView(), "添加关注");
        AddAttentionFriendsActivity add = follow(friends, AddAttentionFriendsActivity.class);
        RecyclerView others = listShowing(add, R.id.recycler_view, "陈专家");
        tap(others, "关注");
        waitFor(() -> server.db.where("follows", "to", "u2002").size() == 1);
        screen.pause().resume();      // back on the friends list, it loads again
        // rows still points at the friends list, which must now show the newly followed expert.
        waitFor(() -> shows(rows, "陈专家"));

        tap(rows, "李专家");
        ConversationActivity chat = follow(friends, ConversationActivity.class);
        first(chat.getWindow().getDecorView(), EditText.class).setText("下午去查验站吗？");
        tap(chat.getWindow().getDecorView(), "发送");
        assertTrue(showsPart(chat.getWindow().getDecorView(), "下午去查验站吗？"));
        // The conversation keyed u1002, the one with 李专家, holds exactly one message.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("u1002").getAllMsgCount());

        // A new fragment instance reads the conversations afresh, so the sent text must show as
        // its preview.
        FragmentConversationList again = host(new FragmentConversationList());
        ListView list = first(again.getView(), ListView.class);
        waitFor(() -> showsPart(list, "下午去查验站吗？"));
        assertTrue(showsPart(list, "李专家"));
        shadowOf(list).performItemClick(0);
        assertEquals("李专家", next(again.getActivity()).getStringExtra("friendName"));
    }
}
