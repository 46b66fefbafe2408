// Part of the stand-in backend (see StubServer): the profile (nickname, head image, schools), the
// daily sign-in and today's points, the password change, and coupons redeemed with points.
package stubserver;

import static stubserver.Accounts.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

class Mine {
    /** gold coins (积分) a daily sign-in earns */
    static final int SIGN_IN_SCORE = 5;

    static void register(StubServer server) {
        final Store store = server.store;

        server.route("/weixin/personal", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            return reply("result", 0,
                    "account", reply("nickname", u.nickname, "headImg", u.headImg == null ? "" : u.headImg,
                            "mobilePhone", u.mobilePhone),
                    "univs", u.univs, "goalUnivs", u.goalUnivs);
        });

        server.route("/appClient/signin", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            String today = LocalDate.now().toString();
            if (today.equals(u.lastSignDate)) {
                return reply("result", 0, "isSignin", 1, "score", 0, "signInDay", u.signDays);
            }
            boolean inARow = LocalDate.now().minusDays(1).toString().equals(u.lastSignDate);
            u.signDays = inARow ? u.signDays + 1 : 1;
            u.lastSignDate = today;
            u.points += SIGN_IN_SCORE;
            return reply("result", 0, "isSignin", 0, "score", SIGN_IN_SCORE, "signInDay", u.signDays);
        });

        server.route("/appClient/getTodayScore", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "score", 0, "message", "用户不存在");
            boolean signed = LocalDate.now().toString().equals(u.lastSignDate);
            return reply("result", 0, "score", signed ? SIGN_IN_SCORE : 0,
                    "message", (signed ? "今日已签到" : "今日未签到") + "，共有积分" + u.points);
        });

        server.route("/appClient/updatePassword", req -> {
            Store.User u = store.user(req.get("accountId"));
            String problem = u == null ? "用户不存在" : null;
            if (problem == null && req.get("newPassword").isEmpty()) problem = "新密码不能为空";
            if (problem == null && !u.password.equals(req.get("password"))) problem = "原密码错误";
            if (problem == null && !req.get("newPassword").equals(req.get("confirmPassword"))) problem = "两次输入的密码不一样";
            if (problem != null) return reply("result", 1, "message", problem);
            u.password = req.get("newPassword");
            return reply("result", 0, "message", "密码修改成功");
        });

        server.route("/weixin/nickname", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            if (req.get("nickname").isEmpty()) return reply("result", 1, "message", "昵称不能为空");
            u.nickname = req.get("nickname");
            return reply("result", 0, "message", "修改成功");
        });

        server.route("/appClient/headImg", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            if (req.files.isEmpty()) return reply("result", 1, "message", "请选择头像");
            u.headImg = store.keep(req.files.values().iterator().next());
            return reply("result", 0, "message", "头像已上传", "headImg", u.headImg);
        });

        server.route("/weixin/univs", req -> school(store, req, false));
        server.route("/weixin/goalUnivs", req -> school(store, req, true));

        server.route("/coupon/getList", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement t : store.seed.getAsJsonArray("mineCoupons")) {
                JsonObject o = t.getAsJsonObject();
                list.add(reply("value", o.get("value").getAsInt(), "integral", o.get("integral").getAsInt(),
                        "couponId", o.get("couponId").getAsString()));
            }
            return reply("result", 0, "message", "成功", "list", list);
        });

        server.route("/coupon/addCoupon", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            JsonObject template = null;
            for (JsonElement t : store.seed.getAsJsonArray("mineCoupons")) {
                if (t.getAsJsonObject().get("couponId").getAsString().equals(req.get("couponId"))) template = t.getAsJsonObject();
            }
            if (template == null) return reply("result", 1, "message", "卡券不存在");
            int integral = template.get("integral").getAsInt();
            if (u.points < integral) return reply("result", 1, "message", "积分不足，还差" + (integral - u.points) + "积分");
            u.points -= integral;
            Store.Coupon c = new Store.Coupon();
            c.id = store.nextId();
            c.userId = u.id;
            c.value = template.get("value").getAsDouble();
            LocalDate end = LocalDate.now().plusDays(template.get("validDays").getAsInt());
            c.endTime = end.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
            store.coupons.add(c);
            return reply("result", 0, "message", "兑换成功，剩余积分" + u.points);
        });
    }

    /** Stores the school with the sent id (seed "mineSchools") as the user's own or target school. */
    private static Object school(Store store, StubServer.Req req, boolean goal) {
        Store.User u = store.user(req.get("accountId"));
        if (u == null) return reply("result", 1, "message", "用户不存在");
        for (JsonElement s : store.seed.getAsJsonArray("mineSchools")) {
            JsonObject o = s.getAsJsonObject();
            if (String.valueOf(o.get("id").getAsInt()).equals(req.get("id"))) {
                if (goal) u.goalUnivs = o.get("name").getAsString();
                else u.univs = o.get("name").getAsString();
                return reply("result", 0, "message", "修改成功");
            }
        }
        return reply("result", 1, "message", "学校不存在");
    }
}
