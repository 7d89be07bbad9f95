/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK: see com.hyphenate.chat.EMClient.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
