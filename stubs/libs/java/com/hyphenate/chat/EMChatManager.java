/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK: see com.hyphenate.chat.EMClient. Keeps the
 * conversations of each user who logged in on this device, in memory; a message sent or saved goes
 * into the conversation with the other user, which starts with its first message. A message saved
 * from someone else reaches the message listeners.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized Map<String, EMConversation> mine() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> conversations = conversationsByUser.get(key);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(key, conversations);
        }
        return conversations;
    }

    /** The current user's conversations by the other user's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mine());
    }

    /** Null while no message has been exchanged with that user. */
    public synchronized EMConversation getConversation(String username) {
        return mine().get(username);
    }

    public void sendMessage(EMMessage message) {
        saveMessage(message);
    }

    /** Stores a message, e.g. one received, in its conversation. */
    public synchronized void saveMessage(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = mine().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            mine().put(id, conversation);
        }
        conversation.add(message);
        String me = EMClient.getInstance().getCurrentUser();
        if (me != null && !me.equals(message.getFrom())) {
            for (EMMessageListener l : new ArrayList<>(listeners)) {
                l.onMessageReceived(Collections.singletonList(message));
            }
        }
    }
}
