/*
 * Plain stand-in for easeui, the chat screens that go with the Hyphenate (Easemob) chat SDK: see
 * com.hyphenate.chat.EMClient. Shows the conversation with the user named by the "userId" argument
 * as a list, and sends what is typed into it. Each message sent carries the sender's and the
 * friend's name and picture from the arguments (userName, userImage, friendName, friendImage) in
 * its ext fields.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * easeui's chat screen also handles pictures, voice and emoji, and uses the chat type for group
 * chats. This fragment creates and lists text messages only, and it never reads the chat type
 * argument.
 */
public class EaseChatFragment extends Fragment {
    private static final String[] EXT_KEYS = {"userName", "userImage", "friendName", "friendImage"};
    private boolean titleBarHidden;
    private TextView titleBar;
    private ArrayAdapter<String> adapter;
    private String toChatUsername;

    public void hideTitleBar() {
        titleBarHidden = true;
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        titleBar = new TextView(getContext());
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setPadding(0, 24, 0, 24);
        titleBar.setText(args.getString("friendName", toChatUsername));
        titleBar.setVisibility(titleBarHidden ? View.GONE : View.VISIBLE);
        root.addView(titleBar);

        ListView listView = new ListView(getContext());
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        inputBar.addView(send);
        root.addView(inputBar);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toChatUsername)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                for (String key : EXT_KEYS) {
                    if (args.getString(key) != null) {
                        message.setAttribute(key, args.getString(key));
                    }
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                input.setText("");
                refresh();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The list is rebuilt only on resume and after a send, because this fragment registers no
     * message listener. A message saved while the screen is showing, such as one received, does
     * not appear until then, unlike easeui's screen, which redraws when a message arrives.
     */
    private void refresh() {
        List<String> rows = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            for (EMMessage message : conversation.getAllMessages()) {
                Object name = message.ext().get("userName");
                rows.add((name != null ? name : message.getFrom()) + "  " + format.format(new Date(message.getMsgTime()))
                        + "\n" + message.getBody().getMessage());
            }
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
