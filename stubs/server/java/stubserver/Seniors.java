// Part of the stand-in backend (see StubServer): find-a-senior requests, one per user.
package stubserver;

import static stubserver.Accounts.reply;

import java.util.LinkedHashMap;
import java.util.Map;

class Seniors {
    static final String[] FIELDS = {"targetSchool", "major", "phone", "qqNumber", "weixinNumber"};

    static void register(StubServer server) {
        final Store store = server.store;

        server.route("/api/v1/senior/isCommit", req -> {
            Store.User u = store.user(req.get("accountId"));
            return reply("content", u != null && u.findSenior != null);
        });

        StubServer.Route save = req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            if (req.get("targetSchool").isEmpty() || req.get("major").isEmpty())
                return reply("result", 1, "message", "学校和专业不能为空");
            Map<String, String> form = new LinkedHashMap<>();
            for (String f : FIELDS) form.put(f, req.get(f));
            boolean again = u.findSenior != null;
            u.findSenior = form;
            return reply("result", 0, "message", again ? "修改成功" : "提交成功");
        };
        server.route("/api/v1/senior/saveFindFriend", save);
        server.route("/api/v1/senior/updateFindFriend", save);

        server.route("/api/v1/senior/selectFindFriend", req -> {
            Store.User u = store.user(req.get("accountId"));
            return reply("tFindSenior", u == null ? null : u.findSenior);
        });
    }
}
