// Part of the stand-in backend (see StubServer): finding users by phone, friend requests, and the
// IM relay the IM stand-in (stubs/android/com/hyphenate) talks to under /im/ (a path the app never
// calls): IM users are phones, with their contacts, invitations, text messages and the contact
// events not yet fetched (kept in Store's im* fields).
package stubserver;

import static stubserver.Accounts.reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Friends {
    static void register(StubServer server) {
        final Store store = server.store;
        final Map<String, Set<String>> contacts = store.imContacts;
        final Map<String, Map<String, String>> invitations = store.imInvitations;
        final List<Store.ImMessage> messages = store.imMessages;
        final Map<String, List<Map<String, Object>>> events = store.imEvents;

        server.route("/api/v1/discuz/getAccountByPhone", req -> {
            Store.User u = store.byPhone(req.get("phone"));
            if (u == null) return reply("result", 1, "message", "没有该用户", "content", null);
            return reply("result", 0, "message", "成功", "content", reply("id", u.id, "accountId", u.accountId,
                    "nickname", u.nickname, "headImg", u.headImg == null ? "" : u.headImg));
        });

        // isAgree 0: the requests still waiting for the user's answer; 1: the user's friends
        server.route("/api/v1/discuz/MyFriends", req -> {
            Store.User u = store.user(req.get("accountId"));
            boolean agreed = req.get("isAgree").equals("1");
            List<Object> content = new ArrayList<>();
            for (Store.FriendRequest r : store.friendRequests) {
                if (u == null || r.agreed != agreed || r.toId != u.id && !(agreed && r.fromId == u.id)) continue;
                Store.User other = store.user(String.valueOf(r.toId == u.id ? r.fromId : r.toId));
                content.add(reply("id", other.id, "accountId", other.accountId, "nickname", other.nickname,
                        "headImg", other.headImg == null ? "" : other.headImg, "mobile", other.mobilePhone,
                        "reason", r.reason));
            }
            return reply("result", 0, "message", "成功", "content", content);
        });

        server.route("/api/v1/discuz/agreeFrends", req -> {
            Store.User u = store.user(req.get("accountId"));
            for (Store.FriendRequest r : store.friendRequests) {
                if (u != null && r.toId == u.id && r.fromId == req.getInt("frendsId", 0) && !r.agreed) {
                    r.agreed = true;
                    return reply("result", 0, "message", "已同意");
                }
            }
            return reply("result", 1, "message", "没有这个好友请求");
        });

        server.route("/im/login", req -> {
            if (store.byPhone(req.get("username")) == null) return reply("result", 204, "message", "用户不存在");
            return reply("result", 0, "message", "登录成功");
        });

        server.route("/im/addContact", req -> {
            String me = req.get("username"), to = req.get("to");
            if (store.byPhone(to) == null) return reply("result", 204, "message", "用户不存在");
            if (me.equals(to)) return reply("result", 1, "message", "不能添加自己");
            if (of(contacts, me).contains(to)) return reply("result", 1, "message", "已经是好友");
            Map<String, String> mine = invitations.computeIfAbsent(to, k -> new LinkedHashMap<>());
            mine.put(me, req.get("reason"));
            event(events, to, "invited", me, req.get("reason"));
            return reply("result", 0, "message", "已发送");
        });

        // the invitation may be unknown here: the requests the app lists come from the app server
        server.route("/im/acceptInvitation", req -> {
            String me = req.get("username"), from = req.get("from");
            if (store.byPhone(from) == null) return reply("result", 204, "message", "用户不存在");
            invitations.computeIfAbsent(me, k -> new LinkedHashMap<>()).remove(from);
            of(contacts, me).add(from);
            of(contacts, from).add(me);
            event(events, from, "accepted", me, null);
            event(events, from, "added", me, null);
            event(events, me, "added", from, null);
            return reply("result", 0, "message", "已同意");
        });

        // a declined invitation also takes back the app server's request between the two
        server.route("/im/declineInvitation", req -> {
            String me = req.get("username"), from = req.get("from");
            invitations.computeIfAbsent(me, k -> new LinkedHashMap<>()).remove(from);
            Store.User u = store.byPhone(me), asker = store.byPhone(from);
            if (u != null && asker != null) {
                store.friendRequests.removeIf(r -> !r.agreed && r.fromId == asker.id && r.toId == u.id);
            }
            event(events, from, "declined", me, null);
            return reply("result", 0, "message", "已拒绝");
        });

        server.route("/im/contacts", req -> reply("result", 0, "contacts", new ArrayList<>(of(contacts, req.get("username")))));

        server.route("/im/deleteContact", req -> {
            String me = req.get("username"), other = req.get("contact");
            if (!of(contacts, me).remove(other)) return reply("result", 1, "message", "不是好友");
            of(contacts, other).remove(me);
            event(events, other, "deleted", me, null);
            event(events, me, "deleted", other, null);
            return reply("result", 0, "message", "已删除");
        });

        server.route("/im/send", req -> {
            String from = req.get("from"), to = req.get("to");
            if (store.byPhone(to) == null) return reply("result", 204, "message", "用户不存在");
            Store.ImMessage m = new Store.ImMessage();
            m.id = store.nextId();
            m.from = from;
            m.to = to;
            m.text = req.params.get("text") == null ? "" : req.params.get("text");
            m.time = System.currentTimeMillis();
            messages.add(m);
            return reply("result", 0, "message", "已发送", "id", m.id, "time", m.time);
        });

        // all of the user's messages, oldest first; latest is the newest id sent to the user
        server.route("/im/messages", req -> {
            String me = req.get("username");
            List<Object> mine = new ArrayList<>();
            for (Store.ImMessage m : messages) if (m.from.equals(me) || m.to.equals(me)) mine.add(m);
            return reply("result", 0, "messages", mine, "latest", latest(messages, me));
        });

        // messages sent to the user after the id "after", and the contact events not yet fetched
        server.route("/im/poll", req -> {
            String me = req.get("username");
            int after = req.getInt("after", Integer.MAX_VALUE);
            List<Object> incoming = new ArrayList<>();
            for (Store.ImMessage m : messages) if (m.to.equals(me) && !m.from.equals(me) && m.id > after) incoming.add(m);
            List<Map<String, Object>> mine = req.get("events").equals("1") ? events.remove(me) : null;
            return reply("result", 0, "messages", incoming, "latest", latest(messages, me),
                    "events", mine == null ? new ArrayList<>() : mine);
        });
    }

    static Set<String> of(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    static void event(Map<String, List<Map<String, Object>>> events, String to, String type, String username, String reason) {
        events.computeIfAbsent(to, k -> new ArrayList<>()).add(reply("type", type, "username", username, "reason", reason));
    }

    static int latest(List<Store.ImMessage> messages, String me) {
        int latest = 0;
        for (Store.ImMessage m : messages) if (m.to.equals(me) && !m.from.equals(me)) latest = Math.max(latest, m.id);
        return latest;
    }
}
