// Part of the stand-in backend (see StubServer): exam news, the daily review plan (words, grammar
// points, politics points, the tasks users submit), the week chart and the results.
package stubserver;

import static stubserver.Accounts.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Home {
    /** what one day of the plan asks: words, grammar points, politics points */
    static final int WORDS_PER_DAY = 5, GRAMMAR_PER_DAY = 2, POLITICS_PER_DAY = 3;
    /** politics subjects, as the results screen names them */
    static final String[] SUBJECTS = {"mayuan", "sixiu", "maozhongte", "shigang", "xingshi"};

    static void register(StubServer server) {
        final Store store = server.store;

        server.route("/news/newsList/search", req -> {
            JsonArray news = store.seed.getAsJsonArray("news");
            int size = Math.max(req.getInt("pageSize", 4), 1);
            int from = (Math.max(req.getInt("pageIndex", 1), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < news.size() && i < from + size; i++) {
                JsonObject n = news.get(i).getAsJsonObject();
                page.add(toJson(reply("newsId", n.get("newsId"), "title", n.get("title"),
                        "newsImg", n.get("newsImg"), "updateTime", n.get("updateTime"))));
            }
            return reply("message", page.size() == 0 ? "没有更多了" : "", "list", page);
        });

        server.route("/news/newsList/detail", req -> {
            for (JsonElement e : store.seed.getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("newsId").getAsString().equals(req.get("newsId"))) {
                    return reply("newsDetailList", new Object[]{reply("title", n.get("title"),
                            "time", n.get("updateTime"), "author", n.get("author"), "content", n.get("content"))});
                }
            }
            return null;
        });

        // the news pictures, served where the app looks for them: /news/<newsImg>
        for (Map.Entry<String, JsonElement> pic : store.seed.getAsJsonObject("newsPictures").entrySet()) {
            byte[] png = Base64.getDecoder().decode(pic.getValue().getAsString());
            server.route("/news/" + pic.getKey(), req -> new StubServer.Raw(png, "image/png"));
        }

        server.route("/api/v1/discuz/getDistanceTime", req -> {
            LocalDate today = LocalDate.now();
            LocalDate exam = LocalDate.parse(today.getYear() + "-" + store.seed.get("examDay").getAsString());
            if (exam.isBefore(today)) exam = exam.plusYears(1);
            return reply("content", ChronoUnit.DAYS.between(today, exam));
        });

        server.route("/weixin/getDayPlan", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Object> english = new ArrayList<>(), politics = new ArrayList<>();
            if (u == null) return reply("words", 0, "englishPoints", english, "policyPoints", politics);
            int day = planDay(store, u, req.get("date").isEmpty() ? today() : req.get("date"));
            for (JsonElement g : slice(store, "grammarPoints", day * GRAMMAR_PER_DAY, GRAMMAR_PER_DAY)) {
                english.add(reply("detail", g, "isDel", false));
            }
            for (JsonElement p : slice(store, "politicsPoints", day * POLITICS_PER_DAY, POLITICS_PER_DAY)) {
                politics.add(reply("detail", p.getAsJsonObject().get("detail")));
            }
            return reply("words", WORDS_PER_DAY, "englishPoints", english, "policyPoints", politics);
        });

        server.route("/api/v1/discuz/getEnglishWords", req -> {
            Store.User u = store.user(req.get("userId"));
            List<Object> words = new ArrayList<>();
            if (u == null) return reply("content", words);
            int day = planDay(store, u, today());
            for (JsonElement w : slice(store, "words", day * WORDS_PER_DAY, req.getInt("alreadyCount", WORDS_PER_DAY))) {
                words.add(reply("word", w.getAsJsonObject().get("word"), "mean", w.getAsJsonObject().get("mean")));
            }
            return reply("content", words);
        });

        server.route("/api/v1/discuz/getPolicyPoint", req -> {
            Store.User u = store.user(req.get("userId"));
            List<Object> points = new ArrayList<>();
            if (u == null) return reply("content", points);
            int day = planDay(store, u, today());
            for (JsonElement e : slice(store, "politicsPoints", day * POLITICS_PER_DAY, req.getInt("alreadyCount", POLITICS_PER_DAY))) {
                JsonObject p = e.getAsJsonObject();
                points.add(reply("content", "<h3>" + p.get("detail").getAsString() + "</h3>" + p.get("content").getAsString()));
            }
            return reply("content", points);
        });

        server.route("/weixin/submitTask", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) u = store.user(req.get("userId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            if (req.get("done").isEmpty()) return reply("result", 1, "message", "请先勾选已完成的任务");
            Store.Task t = task(store, u, today());
            if (t == null) {
                t = new Store.Task();
                t.userId = u.id;
                t.date = today();
                t.done = "";
                store.tasks.add(t);
            }
            t.task = req.get("task");
            t.wordCount = req.getInt("wordCount", 0);
            t.policyCount = req.getInt("policyCount", 0);
            // parts done before stay done
            Set<String> done = new java.util.HashSet<>(parts(t.done));
            done.addAll(parts(req.get("done")));
            StringBuilder merged = new StringBuilder();
            for (String part : parts(t.task)) if (done.contains(part)) merged.append(part).append(';');
            t.done = merged.toString();
            return reply("result", 0, "message", t.done.equals(t.task) ? "今日任务已全部完成" : "提交成功");
        });

        server.route("/weixin/getTaskByDate", req -> {
            Store.User u = store.user(req.get("accountId"));
            Store.Task t = u == null ? null : task(store, u, req.get("date"));
            if (t == null) return reply("result", 1, "message", "今日任务还未提交", "accounTask", reply("done", ""));
            return reply("result", 0, "message", "今日已完成：" + t.done, "accounTask", reply("done", t.done));
        });

        server.route("/appClient/getWorkPercent", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Object> week = new ArrayList<>();
            for (int back = 6; back >= 0; back--) { // oldest first, today last
                Store.Task t = u == null ? null : task(store, u, LocalDate.now().minusDays(back).toString());
                double percent = t == null || parts(t.task).isEmpty() ? 0
                        : (double) parts(t.done).size() / parts(t.task).size();
                week.add(reply("percent", percent));
            }
            return reply("content", week);
        });

        server.route("/appClient/getPlan", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Store.Task> mine = new ArrayList<>();
            for (Store.Task t : store.tasks) if (u != null && t.userId == u.id) mine.add(t);
            mine.sort((a, b) -> a.date.compareTo(b.date));
            int words = 0, englishDays = 0;
            Map<String, Integer> points = new LinkedHashMap<>();
            for (String s : SUBJECTS) points.put(s, 0);
            for (int day = 0; day < mine.size(); day++) { // the k-th day of tasks was plan day k
                Store.Task t = mine.get(day);
                if (t.done.contains("英")) {
                    englishDays++;
                    words += t.wordCount;
                }
                if (t.done.contains("政")) {
                    for (JsonElement p : slice(store, "politicsPoints", day * POLITICS_PER_DAY, t.policyCount)) {
                        points.merge(p.getAsJsonObject().get("subject").getAsString(), 1, Integer::sum);
                    }
                }
            }
            // stars (0-3): one per two days of English done; one per point studied in a politics subject
            Map<String, Object> r = reply("result", u == null ? 1 : 0, "days", mine.size(),
                    "circle", words / store.seed.getAsJsonArray("words").size(),
                    "words", Math.min(3, englishDays / 2), "grammar", Math.min(3, englishDays / 2));
            for (String s : SUBJECTS) r.put(s, Math.min(3, points.get(s)));
            return r;
        });
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** The user's task of that date, or null. */
    static Store.Task task(Store store, Store.User u, String date) {
        for (Store.Task t : store.tasks) if (t.userId == u.id && t.date.equals(date)) return t;
        return null;
    }

    /** Which day of the plan a date is for the user: the plan moves on one day per day with a task. */
    static int planDay(Store store, Store.User u, String date) {
        int day = 0;
        for (Store.Task t : store.tasks) if (t.userId == u.id && t.date.compareTo(date) < 0) day++;
        return day;
    }

    /** count items of a seeded list from index from on, going round the list. */
    static List<JsonElement> slice(Store store, String key, int from, int count) {
        JsonArray all = store.seed.getAsJsonArray(key);
        List<JsonElement> items = new ArrayList<>();
        for (int i = 0; i < count && all.size() > 0; i++) items.add(all.get((from + i) % all.size()));
        return items;
    }

    /** The parts of a task or done string, "英语单词:5个词汇;英语语法:2道语法;" -> its two parts. */
    static List<String> parts(String s) {
        List<String> parts = new ArrayList<>(Arrays.asList((s == null ? "" : s).split(";")));
        parts.removeIf(String::isEmpty);
        return parts;
    }

    static JsonElement toJson(Object o) {
        return StubServer.GSON.toJsonTree(o);
    }
}
