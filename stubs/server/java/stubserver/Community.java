// Part of the stand-in backend (see StubServer): posts, comments, likes, favourites, letters and nearby users.
package stubserver;

import static stubserver.Accounts.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Community {
    /** the host the app is handed full picture addresses on */
    static final String PICTURES = "https://www.app.example/a";

    static void register(StubServer server) {
        final Store store = server.store;

        server.route("/api/v1/discuz/getDiscuzPictures", req -> {
            List<Object> content = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("discuzPictures")) {
                content.add(reply("id", e.getAsJsonObject().get("id").getAsInt(),
                        "picture", PICTURES + banner(store, e.getAsJsonObject())));
            }
            return reply("message", "成功", "content", content);
        });

        server.route("/api/v1/discuz/addCard", req -> {
            Store.User u = store.user(req.get("aId"));
            if (u == null) return reply("message", "用户不存在", "content", null);
            if (req.get("title").isEmpty() || req.get("content").isEmpty())
                return reply("message", "标题或内容不能为空", "content", null);
            Store.Post p = new Store.Post();
            p.id = String.valueOf(store.nextId());
            p.author = u.id;
            p.title = req.get("title");
            p.content = req.get("content");
            p.createtime = System.currentTimeMillis();
            store.posts.add(0, p);
            return reply("message", "发布成功", "content", reply("cardId", p.id));
        });

        server.route("/api/v1/discuz/upload", req -> {
            Store.Post p = post(store, req.get("cardId"));
            if (p == null) return reply("message", "帖子不存在");
            if (req.files.isEmpty()) return reply("message", "没有图片");
            for (StubServer.Upload f : req.files.values()) p.images.add(store.keep(f));
            return reply("message", "上传成功", "content", images(p));
        });

        server.route("/api/v1/discuz/getCradsList", req -> {
            List<Object> content = new ArrayList<>();
            for (Store.Post p : page(store.posts, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                content.add(card(store, p));
            }
            return reply("message", content.isEmpty() ? "没有更多了" : "成功", "content", content);
        });

        server.route("/api/v1/discuz/friendsCircle", req -> {
            Store.User u = store.user(req.get("id"));
            List<Store.Post> theirs = new ArrayList<>();
            for (Store.Post p : store.posts) {
                if (u != null && friends(store, u.id, p.author)) theirs.add(p);
            }
            List<Object> content = new ArrayList<>();
            for (Store.Post p : page(theirs, req.getInt("pageIndex", 1), req.getInt("pageSize", 10))) {
                content.add(card(store, p));
            }
            return reply("message", content.isEmpty() ? "没有更多了" : "成功", "content", content);
        });

        server.route("/api/v1/discuz/getCardById", req -> {
            Store.Post p = post(store, req.get("cardId"));
            if (p == null) return reply("message", "帖子不存在", "content", null);
            p.hits++;
            int viewer = req.getInt("userId", 0);
            return reply("message", "成功", "content", reply("isStar", p.stars.contains(viewer),
                    "isCollection", p.collections.contains(viewer), "cardContent", card(store, p)));
        });

        server.route("/api/v1/discuz/accountCircles", req -> {
            Store.User u = store.user(req.get("id"));
            if (u == null) return reply("message", "用户不存在", "content", null);
            List<Object> cards = new ArrayList<>();
            for (Store.Post p : store.posts) if (p.author == u.id) cards.add(card(store, p));
            return reply("message", "成功", "content", reply("accout", account(u), "cardList", cards));
        });

        server.route("/api/v1/discuz/getCommentsByCardId", req -> {
            List<Store.Comment> roots = new ArrayList<>();
            for (Store.Comment c : store.comments) {
                if (c.parentId == 0 && c.cardId.equals(req.get("cardId"))) roots.add(c);
            }
            List<Object> comments = new ArrayList<>();
            for (Store.Comment c : page(roots, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                comments.add(comment(store, c));
            }
            return reply("message", "成功", "content", reply("comments", comments));
        });

        server.route("/api/v1/discuz/getCommentsById", req -> {
            Store.Comment c = null;
            for (Store.Comment x : store.comments) if (String.valueOf(x.id).equals(req.get("commentId"))) c = x;
            if (c == null) return reply("message", "评论不存在", "content", reply("oneComment", null));
            return reply("message", "成功", "content", reply("oneComment", comment(store, c)));
        });

        // a comment on a post: toUid is the one who writes it
        server.route("/api/v1/discuz/addComment", req -> {
            Store.User u = store.user(req.get("toUid"));
            Store.Post p = post(store, req.get("cardsId"));
            if (u == null || p == null) return reply("message", "评论失败");
            if (req.get("content").isEmpty()) return reply("message", "评论不能为空");
            newComment(store, p.id, u.id, u.id, req.get("content"));
            return reply("message", "评论成功");
        });

        // a reply to a comment: uid writes to toUid, the author of the comment; it goes under the
        // newest comment toUid wrote on that post
        server.route("/api/v1/discuz/replyComment", req -> {
            Store.User u = store.user(req.get("uid"));
            Store.Comment parent = null;
            for (Store.Comment c : store.comments) {
                if (c.parentId == 0 && c.cardId.equals(req.get("cardsId")) && String.valueOf(c.userId).equals(req.get("toUid"))) parent = c;
            }
            if (u == null || parent == null) return reply("message", "回复失败");
            if (req.get("content").isEmpty()) return reply("message", "回复不能为空");
            Store.Comment c = newComment(store, parent.cardId, u.id, parent.userId, req.get("content"));
            c.parentId = parent.id;
            return reply("message", "回复成功");
        });

        server.route("/api/v1/discuz/getPersonReplyCards", req -> {
            Store.User u = store.user(req.get("id"));
            List<Object> content = new ArrayList<>();
            for (int i = store.comments.size() - 1; i >= 0 && u != null; i--) {
                Store.Comment c = store.comments.get(i);
                Store.Post p = post(store, c.cardId);
                if (c.userId != u.id || p == null) continue;
                content.add(reply("id", c.id, "content", c.content, "createtime", c.createtime,
                        "replyComment", comment(store, c), "tDiscuzCards", card(store, p)));
            }
            return reply("message", "成功", "content", content);
        });

        server.route("/api/v1/discuz/starCard", req -> {
            Store.Post p = post(store, req.get("cardId"));
            Store.User u = store.user(req.get("id"));
            if (p == null || u == null) return reply("message", "失败");
            return reply("message", p.stars.add(u.id) ? "点赞成功" : "已经赞过了");
        });

        server.route("/api/v1/discuz/collectionCards", req -> {
            Store.Post p = post(store, req.get("cardId"));
            Store.User u = store.user(req.get("userId"));
            if (p == null || u == null) return reply("message", "帖子不存在");
            return reply("message", p.collections.add(u.id) ? "收藏成功" : "失败");
        });

        // flag 1 takes back a favourite, flag 2 a like
        server.route("/api/v1/discuz/unCollectionCards", req -> {
            Store.Post p = post(store, req.get("cardId"));
            int user = req.getInt("userId", 0);
            boolean like = req.get("flag").equals("2");
            if (p == null || !(like || req.get("flag").equals("1"))) return reply("message", "失败");
            if (like) return reply("message", p.stars.remove(user) ? "已取消点赞" : "还没有点赞");
            return reply("message", p.collections.remove(user) ? "已取消收藏" : "还没有收藏");
        });

        server.route("/api/v1/discuz/getPersonCollections", req -> {
            List<Object> content = new ArrayList<>();
            for (Store.Post p : store.posts) {
                if (p.collections.contains(req.getInt("userId", 0))) content.add(card(store, p));
            }
            return reply("message", "成功", "content", content);
        });

        server.route("/api/v1/hx/isOrNotMyFriend", req -> {
            Store.User owner = store.byPhone(req.get("owner_username"));
            Store.User friend = store.byPhone(req.get("friend_username"));
            return reply("content", owner != null && friend != null && friends(store, owner.id, friend.id));
        });

        // the IM server's add: the two are friends at once, each the other's IM contact
        server.route("/api/v1/hx/addUsers", req -> {
            String owner = req.get("owner_username"), friend = req.get("friend_username");
            Map<String, Object> added = request(store, store.byPhone(owner), store.byPhone(friend), true);
            if (added.get("result").equals(0)) {
                Friends.of(store.imContacts, owner).add(friend);
                Friends.of(store.imContacts, friend).add(owner);
            }
            return added;
        });

        // accountId is asked by frendsId, who waits for agreeFrends
        server.route("/api/v1/discuz/addFrends", req -> request(store,
                store.user(req.get("frendsId")), store.user(req.get("accountId")), false));

        server.route("/api/v1/discuz/sendDiscuzMessage", req -> {
            Store.User from = store.user(req.get("fromUser"));
            Store.User to = store.user(req.get("touser"));
            if (from == null || to == null) return reply("message", "用户不存在");
            if (from == to) return reply("message", "不能给自己发私信");
            if (req.get("message").isEmpty()) return reply("message", "私信不能为空");
            Store.Letter l = new Store.Letter();
            l.id = store.nextId();
            l.fromUser = from.id;
            l.toUser = to.id;
            l.message = req.get("message");
            l.createtime = System.currentTimeMillis();
            store.letters.add(l);
            return reply("message", "发送成功");
        });

        // the letters sent to the user, newest first
        server.route("/api/v1/discuz/getPersonMessage", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Store.Letter> mine = new ArrayList<>();
            for (Store.Letter l : store.letters) if (u != null && l.toUser == u.id) mine.add(0, l);
            List<Object> content = new ArrayList<>();
            for (Store.Letter l : page(mine, req.getInt("pageIndex", 1), req.getInt("pageSize", 10))) {
                Store.User from = store.user(String.valueOf(l.fromUser));
                content.add(reply("id", l.id, "fromUser", String.valueOf(l.fromUser), "touser", String.valueOf(l.toUser),
                        "message", l.message, "createtime", l.createtime, "nickname", from.nickname,
                        "headImg", from.headImg == null ? "" : from.headImg));
            }
            return reply("message", "成功", "content", content);
        });

        // the asker is placed at lat/lng; the others who have a place come nearest first
        server.route("/api/v1/discuz/getNearPeople", req -> {
            final Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("message", "用户不存在", "content", new ArrayList<>());
            u.lat = Double.parseDouble(req.get("lat"));
            u.lng = Double.parseDouble(req.get("lng"));
            List<Store.User> near = new ArrayList<>();
            for (Store.User o : store.users) if (o != u && o.lat != null && o.lng != null) near.add(o);
            Collections.sort(near, Comparator.comparingDouble(o -> distance(u, o)));
            List<Object> content = new ArrayList<>();
            for (Store.User o : page(near, req.getInt("pageIndex", 1), req.getInt("pageSize", 8))) {
                Map<String, Object> row = account(o);
                row.put("lat", o.lat);
                row.put("lng", o.lng);
                content.add(row);
            }
            return reply("message", content.isEmpty() ? "没有更多了" : "成功", "content", content);
        });
    }

    static Store.Post post(Store store, String id) {
        for (Store.Post p : store.posts) if (p.id.equals(id)) return p;
        return null;
    }

    static Store.Comment newComment(Store store, String cardId, int userId, int toUid, String content) {
        Store.Comment c = new Store.Comment();
        c.id = store.nextId();
        c.cardId = cardId;
        c.userId = userId;
        c.toUid = toUid;
        c.content = content;
        c.createtime = System.currentTimeMillis();
        store.comments.add(c);
        return c;
    }

    /** True when one asked the other to be friends and it was agreed. */
    static boolean friends(Store store, int a, int b) {
        for (Store.FriendRequest r : store.friendRequests) {
            if (r.agreed && (r.fromId == a && r.toId == b || r.fromId == b && r.toId == a)) return true;
        }
        return false;
    }

    /** A friend request from one user to another; agreed at once when the IM server adds them. */
    static Map<String, Object> request(Store store, Store.User from, Store.User to, boolean agreed) {
        if (from == null || to == null) return reply("result", 1, "message", "用户不存在");
        if (from == to) return reply("result", 1, "message", "不能添加自己为好友");
        if (friends(store, from.id, to.id)) return reply("result", 1, "message", "你们已经是好友了");
        Store.FriendRequest r = null;
        for (Store.FriendRequest x : store.friendRequests) {
            if (x.fromId == from.id && x.toId == to.id || agreed && x.fromId == to.id && x.toId == from.id) r = x;
        }
        if (r != null && !agreed) return reply("result", 1, "message", "已发送过好友请求");
        if (r == null) {
            r = new Store.FriendRequest();
            r.fromId = from.id;
            r.toId = to.id;
            r.reason = "加个好友呗";
            store.friendRequests.add(r);
        }
        r.agreed = agreed;
        return reply("result", 0, "message", agreed ? "添加好友成功" : "好友请求已发送");
    }

    static Map<String, Object> account(Store.User u) {
        return reply("id", u.id, "nickname", u.nickname, "headImg", u.headImg == null ? "" : u.headImg,
                "mobile", u.mobilePhone);
    }

    static Map<String, Object> card(Store store, Store.Post p) {
        Store.User a = store.user(String.valueOf(p.author));
        return reply("id", p.id, "author", p.author, "title", p.title, "content", p.content,
                "createtime", p.createtime, "star", p.stars.size(), "hits", p.hits,
                "collection", p.collections.size(), "imagesList", images(p), "account", account(a));
    }

    static List<String> images(Store.Post p) {
        List<String> urls = new ArrayList<>();
        for (String path : p.images) urls.add(PICTURES + path);
        return urls;
    }

    /** A comment with its writer and, for a comment on the post, the replies to it (oldest first). */
    static Map<String, Object> comment(Store store, Store.Comment c) {
        List<Object> replies = new ArrayList<>();
        for (Store.Comment r : store.comments) {
            if (c.parentId == 0 && r.parentId == c.id) replies.add(comment(store, r));
        }
        return reply("id", c.id, "cardsId", c.cardId, "toUid", c.toUid, "uid", c.userId, "content", c.content,
                "createtime", c.createtime, "account", account(store.user(String.valueOf(c.userId))),
                "allRely", replies);
    }

    /** pageNo counts from 1. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int size = Math.max(pageSize, 1);
        int from = Math.min((Math.max(pageNo, 1) - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** metres between two users' places */
    static double distance(Store.User a, Store.User b) {
        double la1 = Math.toRadians(a.lat), la2 = Math.toRadians(b.lat);
        double h = Math.pow(Math.sin((la1 - la2) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(a.lng - b.lng) / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

    /** A seeded banner picture (stripes in its colours), kept and served like an upload. */
    static String banner(Store store, JsonObject b) throws IOException {
        String path = "/upload/banner-" + b.get("id").getAsInt() + ".png";
        if (!store.uploads.containsKey(path)) {
            BufferedImage img = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
            Graphics2D d = img.createGraphics();
            d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            d.setColor(Color.decode(b.get("color").getAsString()));
            d.fillRect(0, 0, 720, 300);
            d.setColor(new Color(255, 255, 255, 150));
            for (int i = 0; i < b.get("id").getAsInt(); i++) d.fillOval(60 + i * 150, 90, 120, 120);
            d.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            store.uploads.put(path, out.toByteArray());
        }
        return path;
    }
}
