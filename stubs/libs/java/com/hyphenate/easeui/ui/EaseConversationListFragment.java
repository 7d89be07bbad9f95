/*
 * Plain stand-in for easeui, the chat screens that go with the Hyphenate (Easemob) chat SDK: see
 * com.hyphenate.chat.EMClient. Lists the current user's conversations, newest first, each with the
 * other user's name and the last message; a tap goes to the item click listener.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each row is plain text: the other user's name over the last message's text. easeui's list also
 * draws an avatar, the message time and an unread count for each conversation, and this fragment
 * draws none of these.
 */
public class EaseConversationListFragment extends Fragment {
    private final List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;
    private ArrayAdapter<String> adapter;

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        TextView empty = new TextView(getContext());
        empty.setText("暂无会话");
        empty.setGravity(android.view.Gravity.CENTER);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversations.get(position));
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        List<String> rows = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            rows.add(name(conversation) + "\n" + conversation.getLastMessage().getBody().getMessage());
        }
        adapter.clear();
        adapter.addAll(rows);
    }

    // 对方的名字：对方发来的消息里的 userName，否则自己发出的消息里的 friendName
    private static String name(EMConversation conversation) {
        EMMessage fromOthers = conversation.getLatestMessageFromOthers();
        Object name = fromOthers != null ? fromOthers.ext().get("userName") : conversation.getLastMessage().ext().get("friendName");
        return name != null ? name.toString() : conversation.conversationId();
    }
}
