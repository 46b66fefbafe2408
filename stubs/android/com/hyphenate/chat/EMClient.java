// Stand-in for the IM SDK's (com.hyphenate) EMClient: the logged-in IM user and its contact and
// chat managers. Contacts, invitations and messages live in this process's memory.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatManager chatManager = new EMChatManager();
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    EMOptions getOptions() {
        return options;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
