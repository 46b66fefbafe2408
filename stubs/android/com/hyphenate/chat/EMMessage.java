// Stand-in for the IM SDK's (com.hyphenate) EMMessage: a text message between two users.
package com.hyphenate.chat;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;

public class EMMessage {
    String from;
    String to;
    long msgTime;
    private final EMMessageBody body;
    EMCallBack statusCallback;

    EMMessage(String from, String to, EMMessageBody body, long msgTime) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
    }

    /** A message as the stub server keeps it: {id, from, to, text, time}. */
    static EMMessage of(JsonObject json) {
        return new EMMessage(json.get("from").getAsString(), json.get("to").getAsString(),
                new EMTextMessageBody(json.get("text").getAsString()), json.get("time").getAsLong());
    }

    /**
     * Text is the only kind of message this stub builds, unlike the SDK, which also builds image
     * and voice messages.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username,
                new EMTextMessageBody(content), System.currentTimeMillis());
    }

    public String getFrom() {
        return from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
