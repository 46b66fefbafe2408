// Stand-in for the IM SDK's (com.hyphenate) EMContactManager: the logged-in user's contacts and
// the invitations between users.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private static final Map<String, Set<String>> contacts = new HashMap<>();
    /** invited user -> users who invited them */
    private static final Map<String, Set<String>> invitations = new HashMap<>();
    private EMContactListener listener;

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(user, set);
        }
        return set;
    }

    private String me() throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) throw new HyphenateException(201, "not logged in");
        return me;
    }

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        of(invitations, username).add(me());
    }

    public synchronized void acceptInvitation(String username) throws HyphenateException {
        String me = me();
        of(invitations, me).remove(username);
        of(contacts, me).add(username);
        of(contacts, username).add(me);
        if (listener != null) listener.onContactAdded(username);
    }

    public synchronized void declineInvitation(String username) throws HyphenateException {
        of(invitations, me()).remove(username);
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(of(contacts, me()));
    }

    public synchronized void deleteContact(String username) throws HyphenateException {
        String me = me();
        of(contacts, me).remove(username);
        of(contacts, username).remove(me);
        if (listener != null) listener.onContactDeleted(username);
    }
}
