// Stand-in for the IM SDK's (com.hyphenate) EMChatManager: conversations of the logged-in user,
// sending text messages and telling listeners of incoming ones.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** user -> (peer -> conversation) */
    private static final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private static synchronized EMConversation conversation(String user, String peer) {
        Map<String, EMConversation> all = store.get(user);
        if (all == null) {
            all = new LinkedHashMap<>();
            store.put(user, all);
        }
        EMConversation c = all.get(peer);
        if (c == null) {
            c = new EMConversation();
            all.put(peer, c);
        }
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = store.get(EMClient.getInstance().getCurrentUser());
        return all == null ? new HashMap<String, EMConversation>() : new HashMap<>(all);
    }

    public synchronized EMConversation getConversation(String username) {
        Map<String, EMConversation> all = store.get(EMClient.getInstance().getCurrentUser());
        return all == null ? null : all.get(username);
    }

    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).messages.add(message);
        if (!message.getTo().equals(message.getFrom())) {
            conversation(message.getTo(), message.getFrom()).messages.add(message);
        }
        if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener l : listeners) l.onMessageReceived(Collections.singletonList(message));
        }
        if (message.statusCallback != null) message.statusCallback.onSuccess();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
