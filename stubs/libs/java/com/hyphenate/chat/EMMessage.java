/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK: see com.hyphenate.chat.EMClient. A text
 * message between two users, with the extension fields (ext) the sender attaches.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Direct {
        SEND, RECEIVE
    }

    private final Map<String, Object> ext = new HashMap<>();
    private final EMTextMessageBody body;
    private final long msgTime;
    private String from;
    private String to;

    private EMMessage(String content) {
        body = new EMTextMessageBody(content);
        msgTime = System.currentTimeMillis();
    }

    /** A text message from the current user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(content);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        return message;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return TextUtils.equals(from, EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    /** The other user: the conversation this message belongs to. */
    public String conversationId() {
        return direct() == Direct.SEND ? to : from;
    }
}
