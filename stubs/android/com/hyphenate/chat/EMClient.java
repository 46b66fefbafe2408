// Stand-in for the IM SDK's (com.hyphenate) EMClient: the logged-in IM user and its contact and
// chat managers. Contacts, invitations and messages are kept by the stub server (its /im/ paths,
// which the app itself never calls), so users of two app runs reach each other; contact events and
// incoming messages are fetched by a small poll thread while listeners are registered.
package com.hyphenate.chat;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EMClient {
    static final String SERVER = "https://api.study.example/im/";
    private static final EMClient instance = new EMClient();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;
    private Thread poller;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
    }

    /** Takes the user at once and checks with the server in the background; a refusal logs out. */
    public void login(final String username, String password, final EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        if (!username.equals(currentUser)) chatManager.lastSeen = -1;
        currentUser = username;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    call("login", "username", username);
                    callback.onSuccess();
                } catch (HyphenateException e) {
                    if (username.equals(currentUser)) currentUser = null;
                    callback.onError(e.getErrorCode(), e.getDescription());
                }
            }
        }).start();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The user logged in, or HyphenateException 201. */
    static String me() throws HyphenateException {
        String me = instance.currentUser;
        if (me == null) throw new HyphenateException(201, "not logged in");
        return me;
    }

    /** POSTs the name/value pairs to the server's /im/<path>; a failure or a refusal throws. */
    static JsonObject call(String path, String... params) throws HyphenateException {
        JsonObject reply;
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                if (params[i + 1] == null) continue;
                if (body.length() > 0) body.append('&');
                body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path + "/").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                reply = JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new HyphenateException(2, "network error: " + e);
        }
        int result = reply.get("result").getAsInt();
        if (result != 0) throw new HyphenateException(result, reply.get("message").getAsString());
        return reply;
    }

    /** Starts the poll thread once; it asks only while someone is logged in and listening. */
    synchronized void listen() {
        if (poller != null) return;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                    String me = currentUser;
                    boolean events = contactManager.listener != null;
                    if (me == null || !events && !chatManager.listening()) continue;
                    try {
                        JsonObject reply = call("poll", "username", me, "after", String.valueOf(chatManager.lastSeen),
                                "events", events ? "1" : "0");
                        contactManager.dispatch(reply.getAsJsonArray("events"));
                        chatManager.dispatch(reply.getAsJsonArray("messages"), reply.get("latest").getAsInt());
                    } catch (HyphenateException e) {
                        // no server now: ask again later
                    }
                }
            }
        }, "im-poll");
        poller.setDaemon(true);
        poller.start();
    }
}
