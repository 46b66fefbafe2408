// Stand-in for the IM SDK's (com.hyphenate) EMChatManager: conversations of the logged-in user,
// read from the stub server, sending text messages through it, and telling listeners of incoming
// ones (from the poll thread).
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** the newest message id sent to this user that was shown or told; -1 until known */
    int lastSeen = -1;
    /** sends one after the other, off the caller's thread */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-send");
        t.setDaemon(true);
        return t;
    });

    /** peer -> conversation; empty when not logged in or the server can't be reached */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) return all;
        JsonObject reply;
        try {
            reply = EMClient.call("messages", "username", me);
        } catch (HyphenateException e) {
            return all;
        }
        for (JsonElement e : reply.getAsJsonArray("messages")) {
            EMMessage m = EMMessage.of(e.getAsJsonObject());
            String peer = me.equals(m.from) ? m.to : m.from;
            EMConversation c = all.get(peer);
            if (c == null) all.put(peer, c = new EMConversation());
            c.messages.add(m);
        }
        synchronized (this) {
            lastSeen = Math.max(lastSeen, reply.get("latest").getAsInt());
        }
        return all;
    }

    /** null when no message was exchanged with username */
    public EMConversation getConversation(String username) {
        return getAllConversations().get(username);
    }

    public void sendMessage(final EMMessage message) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (message.from == null) throw new HyphenateException(201, "not logged in");
                    JsonObject reply = EMClient.call("send", "from", message.from, "to", message.to,
                            "text", ((EMTextMessageBody) message.getBody()).getMessage());
                    message.msgTime = reply.get("time").getAsLong();
                    if (message.statusCallback != null) message.statusCallback.onSuccess();
                } catch (HyphenateException e) {
                    if (message.statusCallback != null) message.statusCallback.onError(e.getErrorCode(), e.getDescription());
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
        EMClient.getInstance().listen();
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    boolean listening() {
        return !listeners.isEmpty();
    }

    /** Tells the listeners of the messages newer than the last seen one. */
    void dispatch(JsonArray incoming, int latest) {
        List<EMMessage> news = new ArrayList<>();
        synchronized (this) {
            for (JsonElement e : incoming) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (lastSeen >= 0 && id > lastSeen) news.add(EMMessage.of(e.getAsJsonObject()));
            }
            lastSeen = Math.max(lastSeen, latest);
        }
        if (news.isEmpty()) return;
        for (EMMessageListener l : listeners) l.onMessageReceived(news);
    }
}
