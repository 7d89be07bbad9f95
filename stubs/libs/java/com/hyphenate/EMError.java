/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK: see com.hyphenate.chat.EMClient. The error
 * codes the app tells apart.
 */
package com.hyphenate;

public class EMError {
    public static final int USER_REMOVED = 207;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int INVALID_USER_NAME = 101;
}
