// Part of the stand-in backend (see StubServer): SMS codes, sign-up, log-in, password reset and
// the pre-test.
package stubserver;

import com.google.gson.JsonArray;

import java.util.LinkedHashMap;
import java.util.Map;

class Accounts {
    static Map<String, Object> reply(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void register(final StubServer server) {
        final Store store = server.store;

        server.route("/appClient/getSMSCode", req -> {
            String phone = req.get("mobilePhone");
            if (!phone.matches("1\\d{10}")) return reply("result", 1, "message", "请输入正确的手机号");
            String code = String.format("%06d", store.random.nextInt(1000000));
            store.smsCodes.put(phone, code);
            // The code is only printed on the server's console and never texted to the phone, so a
            // tester reads it there; a new request replaces the phone's earlier code.
            System.out.println("SMS to " + phone + ": " + code);
            return reply("result", 0, "message", "验证码已发送");
        });

        server.route("/appClient/register", req -> {
            String phone = req.get("mobilePhone");
            String problem = checkCode(store, phone, req.get("msgCode"), req.get("password"), req.get("confirmPassword"));
            if (problem == null && req.get("username").isEmpty()) problem = "用户名不能为空";
            if (problem == null && store.byPhone(phone) != null) problem = "该手机号已注册";
            if (problem != null) return reply("result", 1, "message", problem);
            store.smsCodes.remove(phone);
            Store.User u = store.newUser(phone);
            u.nickname = req.get("username");
            u.password = req.get("password");
            if (!req.files.isEmpty()) u.headImg = store.keep(req.files.values().iterator().next());
            return reply("result", 0, "message", "注册成功");
        });

        server.route("/appClient/login", req -> {
            Store.User u = store.byPhone(req.get("mobilePhone"));
            if (u == null) return reply("result", 1, "message", "该手机号未注册");
            if (!u.password.equals(req.get("password"))) return reply("result", 1, "message", "密码错误");
            return reply("result", 0, "accountId", u.accountId, "id", u.id, "message", "登录成功");
        });

        server.route("/appClient/forgotPassword", req -> {
            String phone = req.get("mobilePhone");
            String problem = checkCode(store, phone, req.get("msgCode"), req.get("password"), req.get("confirmPassword"));
            Store.User u = store.byPhone(phone);
            if (problem == null && u == null) problem = "该手机号未注册";
            if (problem != null) return reply("result", 1, "message", problem);
            store.smsCodes.remove(phone);
            u.password = req.get("password");
            return reply("result", 0, "message", "密码修改成功");
        });

        server.route("/appClient/checkPreTest", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "newTest", 1, "message", "用户不存在");
            return reply("result", 0, "newTest", u.newTest, "message", u.newTest == 1 ? "请先做测试" : "已测试");
        });

        server.route("/weixin/getPreQust", req -> {
            JsonArray questions = store.seed.getAsJsonArray("preTestQuestions");
            return reply("num", questions.size(), "preTestQuestions", questions);
        });

        server.route("/appClient/submitPreAns", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("result", 1, "message", "用户不存在");
            String[] ids = req.get("questionId").split(",");
            String[] answers = req.get("chosenAnswer").split(",");
            for (int i = 0; i < ids.length && i < answers.length; i++) u.preAnswers.put(ids[i].trim(), answers[i].trim());
            u.newTest = 0;
            return reply("result", 0, "message", "提交成功");
        });
    }

    /** Why a code-checked form is refused, or null when the code and both passwords are right. */
    static String checkCode(Store store, String phone, String code, String password, String confirm) {
        if (phone.isEmpty() || code.isEmpty() || password.isEmpty()) return "输入不能为空";
        if (!code.equals(store.smsCodes.get(phone))) return "验证码错误";
        if (!password.equals(confirm)) return "两次输入的密码不一样";
        return null;
    }
}
