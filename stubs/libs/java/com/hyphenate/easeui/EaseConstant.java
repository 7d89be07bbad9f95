/*
 * Plain stand-in for easeui, the chat screens that go with the Hyphenate (Easemob) chat SDK: see
 * com.hyphenate.chat.EMClient. The argument keys of EaseChatFragment.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final int CHATTYPE_SINGLE = 1;
}
