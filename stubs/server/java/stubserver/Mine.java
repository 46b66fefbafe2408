// Part of the stand-in backend (see StubServer): the profile and the daily sign-in.
package stubserver;

import static stubserver.Accounts.reply;

import java.time.LocalDate;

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
    }
}
