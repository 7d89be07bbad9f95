/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK: see com.hyphenate.chat.EMClient. The text of
 * a message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
