// Stand-in for the IM SDK's (com.hyphenate) EMContactManager: the logged-in user's contacts and
// the invitations between users, kept by the stub server; contact events reach the listener from
// the poll thread.
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    volatile EMContactListener listener;

    /**
     * Unlike the SDK, which pushes contact events over its own connection, this stub gets them
     * only through the poll thread that this call starts if needed, which asks the server about
     * every half second while a user is logged in.
     */
    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        EMClient.getInstance().listen();
    }

    public void addContact(String username, String reason) throws HyphenateException {
        EMClient.call("addContact", "username", EMClient.me(), "to", username, "reason", reason);
    }

    public void acceptInvitation(String username) throws HyphenateException {
        EMClient.call("acceptInvitation", "username", EMClient.me(), "from", username);
    }

    public void declineInvitation(String username) throws HyphenateException {
        EMClient.call("declineInvitation", "username", EMClient.me(), "from", username);
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        List<String> all = new ArrayList<>();
        for (JsonElement c : EMClient.call("contacts", "username", EMClient.me()).getAsJsonArray("contacts")) {
            all.add(c.getAsString());
        }
        return all;
    }

    public void deleteContact(String username) throws HyphenateException {
        EMClient.call("deleteContact", "username", EMClient.me(), "contact", username);
    }

    void dispatch(JsonArray events) {
        EMContactListener l = listener;
        if (l == null) return;
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            String user = event.get("username").getAsString();
            switch (event.get("type").getAsString()) {
                case "invited":
                    l.onContactInvited(user, event.get("reason").isJsonNull() ? null : event.get("reason").getAsString());
                    break;
                case "accepted":
                    l.onFriendRequestAccepted(user);
                    break;
                case "declined":
                    l.onFriendRequestDeclined(user);
                    break;
                case "added":
                    l.onContactAdded(user);
                    break;
                case "deleted":
                    l.onContactDeleted(user);
                    break;
            }
        }
    }
}
