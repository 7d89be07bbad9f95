/*
 * Hosts a Hyphenate EaseUI conversation list fragment inside fl_content, plus a button that opens
 * AttentionFriendsActivity. initView builds the list fragment, gives it a click listener and adds
 * it through the child fragment manager. A click opens ConversationActivity for the tapped
 * conversation. The friend name and image passed along are read from the ext attributes of a
 * message in that conversation.
 */
package com.garvivel.cyzk.activity.fragment.newfrag;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garvivel.cyzk.R;
import com.garvivel.cyzk.activity.AttentionFriendsActivity;
import com.garvivel.cyzk.activity.ConversationActivity;
import com.garvivel.cyzk.activity.fragment.BaseFragement;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * 聊天
 */
public class FragmentConversationList extends BaseFragement {

    /**
     * Created in initView, so it stays null until initView has run.
     */
    public EaseConversationListFragment conversationListFragment;

    public static FragmentConversationList getInstance() {
        return new FragmentConversationList();
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void getDataFromServer() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // 从关注的好友中选人发起聊天
        mView.findViewById(R.id.tv_attention_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AttentionFriendsActivity.class));
            }
        });
        conversationListFragment = new EaseConversationListFragment();
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                // The newest message from the other side holds the friend's details under the keys
                // userName and userImage.
                EMMessage emMessage = conversation.getLatestMessageFromOthers();
                try {
                    if (emMessage != null) {
                        intent.putExtra("friendName", (String) emMessage.ext().get("userName"));
                        intent.putExtra("friendImage", (String) emMessage.ext().get("userImage"));
                    } else {
                        // With no message from the other side, the last message is read instead,
                        // and there the details sit under different keys, friendName and
                        // friendImage.
                        emMessage = conversation.getLastMessage();
                        intent.putExtra("friendName", (String) emMessage.ext().get("friendName"));
                        intent.putExtra("friendImage", (String) emMessage.ext().get("friendImage"));
                    }
                } catch (Exception e) {
                    // Any exception while reading these fields is logged, and
                    // ConversationActivity is started without the missing fields.
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        // The list is nested through the child fragment manager into fl_content. commit runs the
        // add asynchronously, after initView has returned.
        FragmentManager fragmen = getChildFragmentManager();
        FragmentTransaction transaction = fragmen.beginTransaction();
        transaction.add(R.id.fl_content, conversationListFragment);
        transaction.commit();
    }
}
