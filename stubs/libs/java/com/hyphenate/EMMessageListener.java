/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK: see com.hyphenate.chat.EMClient. Told of the
 * messages that reach the current user.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
