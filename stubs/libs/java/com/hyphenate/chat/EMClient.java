/*
 * Plain stand-in for the Hyphenate (Easemob) chat SDK, another company's chat service, which no
 * registry serves: it lets the app's calls run on this device alone. Login accepts any user name
 * that is not empty and notifies the connection listeners; logout forgets the user. chatManager()
 * keeps each user's conversations in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static EMClient instance;
    private final List<EMConnectionListener> listeners = new ArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;
    private boolean debugMode;

    public static synchronized EMClient getInstance() {
        if (instance == null) instance = new EMClient();
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "user name is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
        for (EMConnectionListener l : new ArrayList<>(listeners)) l.onConnected();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }
}
