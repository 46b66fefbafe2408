// Part of the stand-in backend (see StubServer): everything the server keeps, in memory.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    /** A registered user. accountId is the app's string key, id its number; either finds the user. */
    public static class User {
        public int id;
        public String accountId;
        public String nickname;
        public String mobilePhone;
        public String password;
        public String headImg;
        public int newTest = 1;
        public final Map<String, String> preAnswers = new LinkedHashMap<>();
        public Map<String, String> findSenior;
        public String univs = "";
        public String goalUnivs = "";
        /** virtual coins (shop, rewards, recharge) and points (daily sign-in, redeeming coupons) */
        public int coins = Shop.NEW_USER_COINS;
        public int points;
        public int signDays;
        public String lastSignDate;
        public Double lat, lng;
    }

    /** An essay sent for grading, with its order. status: 0 unpaid, 1 awaiting grading, 2 graded. */
    public static class Essay {
        public String articleId, orderId;
        public int userId;
        public String articleTitle, writeType, articleDetails;
        public int status;
        public long createTime;
        public String opinion = "", correction = "";
        public int totalPrice, actualPrice;
        public String payType;
        /** the WeChat prepay the server made for this order */
        public String prepayId;
    }

    /** A coupon a user holds. */
    public static class Coupon {
        public int id, userId;
        public double value;
        public long endTime;
        public boolean used;
    }

    /** A community post ("card"). */
    public static class Post {
        public String id;
        public int author;
        public String title, content;
        public long createtime;
        public int hits;
        public final List<String> images = new ArrayList<>();
        public final java.util.Set<Integer> stars = new java.util.LinkedHashSet<>();
        public final java.util.Set<Integer> collections = new java.util.LinkedHashSet<>();
    }

    /** A comment on a post; parentId 0 for a comment, else the comment it replies to. */
    public static class Comment {
        public int id, userId, toUid, parentId;
        public String cardId, content;
        public long createtime;
    }

    /** A friend request; agreed once accepted. */
    public static class FriendRequest {
        public int fromId, toId;
        public String reason;
        public boolean agreed;
    }

    /** A private letter between users. */
    public static class Letter {
        public int id, fromUser, toUser;
        public String message;
        public long createtime;
    }

    /** A gift (seeded virtual good) given from one user to another; converted once turned into coins. */
    public static class Gift {
        public int id, fromId, toId, goodId;
        public long createtime;
        public boolean converted;
    }

    /** A text message between two IM users (phones), kept by the IM relay (Friends). */
    public static class ImMessage {
        public int id;
        public String from, to, text;
        public long time;
    }

    /** Goods a user took for coins in the shop. */
    public static class Exchange {
        public int id, userId, goodId;
        public long createtime;
    }

    /** A recharge order: yuan paid for coins; coins are added once the order is reported paid. */
    public static class Recharge {
        public String order;
        public int userId, totalPrice, coins;
        public boolean paid;
    }

    /** A day's study task a user submitted: the plan's parts (task) and those done, ";"-separated. */
    public static class Task {
        public int userId;
        public String date, task, done;
        public int wordCount, policyCount;
    }

    /** The operator's content: news, words, politics points, questions, goods, gifts, coupons, banners. */
    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<Essay> essays = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<FriendRequest> friendRequests = new ArrayList<>();
    public final List<Letter> letters = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Exchange> exchanges = new ArrayList<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    /** The IM relay (Friends), by phone: contacts, invitations (invited -> inviter -> reason),
     *  text messages, and contact events not yet fetched ({type, username, reason}). */
    public final Map<String, java.util.Set<String>> imContacts = new HashMap<>();
    public final Map<String, Map<String, String>> imInvitations = new HashMap<>();
    public final List<ImMessage> imMessages = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> imEvents = new HashMap<>();
    /** ids handed out in order, one counter for every kind of record */
    private int nextRecord = 1;

    public synchronized int nextId() {
        return nextRecord++;
    }
    final Random random = new Random();
    private int nextId = 1001;
    private int nextUpload = 1;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    public static Store seeded() throws IOException {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        return new Store(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public User newUser(String phone) {
        User u = new User();
        u.id = nextId++;
        u.accountId = UUID.randomUUID().toString().replace("-", "");
        u.mobilePhone = phone;
        users.add(u);
        return u;
    }

    /** The user with this accountId, or with this number as id; null when none. */
    public User user(String key) {
        for (User u : users) if (u.accountId.equals(key) || String.valueOf(u.id).equals(key)) return u;
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users) if (u.mobilePhone.equals(phone)) return u;
        return null;
    }

    /** Keeps an uploaded file and returns the path it is served back at. */
    public String keep(StubServer.Upload file) {
        String name = file.fileName == null ? "" : file.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String path = "/upload/" + (nextUpload++) + ext;
        uploads.put(path, file.data);
        return path;
    }
}
