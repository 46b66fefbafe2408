// Part of the stand-in backend (see StubServer): exam news.
package stubserver;

import static stubserver.Accounts.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Home {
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
    }

    static JsonElement toJson(Object o) {
        return StubServer.GSON.toJsonTree(o);
    }
}
