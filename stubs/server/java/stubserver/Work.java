// Part of the stand-in backend (see StubServer): essays sent for grading, their orders and payment, coupons.
// Grading is done by teachers outside the app: a graded essay has status 2, an opinion and correction
// images, set through /teacher/grade, which stands in for the teachers' grading page.
package stubserver;

import static stubserver.Accounts.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Work {
    /** the merchant key the stand-in signs Alipay and WeChat orders with */
    static final String MERCHANT_KEY = "stub-merchant-key";
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID", WECHAT_MCH_ID = "1900000109";

    static void register(StubServer server) {
        final Store store = server.store;
        final Set<Integer> welcomed = new HashSet<>();

        server.route("/appClient/submitwrite", req -> {
            Store.User u = store.user(req.get("accountId"));
            StubServer.Upload file = req.files.get("files");
            String problem = u == null ? "用户不存在" : file == null ? "请选择作文图片" : null;
            if (problem != null) return reply("result", 1, "message", problem,
                    "articleOrder", reply("orderId", "", "articleId", "", "totalPrice", 0));
            Store.Essay e = new Store.Essay();
            int n = store.nextId();
            e.writeType = "D".equals(req.get("writeType")) ? "D" : "X";
            e.articleId = e.writeType + n;
            e.createTime = System.currentTimeMillis();
            e.orderId = new SimpleDateFormat("yyyyMMdd").format(new Date(e.createTime)) + String.format("%06d", n);
            e.userId = u.id;
            e.articleTitle = req.get("articleTitle");
            e.articleDetails = store.keep(file);
            e.totalPrice = store.seed.getAsJsonObject("essayPrices").get(e.writeType).getAsInt();
            e.actualPrice = e.totalPrice;
            store.essays.add(e);
            return reply("result", 0, "message", "上传成功", "articleOrder", order(e));
        });

        server.route("/weixin/write", req -> {
            Store.User u = store.user(req.get("accountId"));
            int status = req.getInt("status", -1);
            List<Object> mine = new ArrayList<>();
            for (int i = store.essays.size() - 1; i >= 0; i--) {
                Store.Essay e = store.essays.get(i);
                if (u != null && e.userId == u.id && (status == -1 || e.status == status)) mine.add(article(e));
            }
            List<Object> page = Community.page(mine, req.getInt("pageIndex", 1), req.getInt("pageSize", 5));
            return reply("result", u == null ? 1 : 0, "message", u == null ? "用户不存在" : page.isEmpty() ? "没有更多了" : "",
                    "list", page);
        });

        server.route("/weixin/writeDetail", req -> {
            Store.Essay e = essay(store, req.get("articleId"));
            return e == null ? null : reply("result", 0, "article", article(e), "articleOrder", order(e));
        });

        server.route("/appClient/isFirstAliPay", req -> {
            Store.User u = store.user(req.get("accountId"));
            return reply("result", u != null && first(store, u.id), "message", "");
        });

        server.route("/appClient/updateStatus", req -> {
            Store.Essay e = essay(store, req.get("oId"));
            if (e == null) return reply("result", 1, "message", "订单不存在");
            if (e.status != 0) return reply("result", 1, "message", "该订单已支付");
            Store.Coupon c = coupon(store, e.userId, req.get("couponId"));
            if (c == null && !req.get("couponId").matches("0?")) return reply("result", 1, "message", "卡券不可用");
            boolean free = first(store, e.userId);
            e.actualPrice = free ? 0 : Math.max(e.totalPrice - (c == null ? 0 : (int) c.value), 0);
            if (c != null && !free) c.used = true;
            e.payType = req.get("payType");
            e.status = 1;
            System.out.println("essay to grade: order " + e.orderId + " " + e.articleTitle); // the teachers' list
            return reply("result", 0, "message", free ? "首单免费，等待老师批阅" : "支付成功，等待老师批阅");
        });

        server.route("/appClient/getAliPaySign", req -> {
            Store.Essay e = essay(store, req.get("tradedeNo"));
            if (e == null || e.status != 0) return null;
            String biz = "{\"out_trade_no\":\"" + e.orderId + "\",\"total_amount\":\"" + req.getInt("amount", e.totalPrice)
                    + "\",\"subject\":\"作文批改：" + e.articleTitle + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String info = "app_id=stub-alipay-app&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "&version=1.0";
            // Alipay's RSA2 sign type means SHA256withRSA under the merchant's RSA private key;
            // this stub writes sign_type=RSA2 but signs the string with HMAC-SHA256 under
            // MERCHANT_KEY instead.
            return reply("result", 0, "content", info + "&sign=" + sign(info));
        });

        server.route("/weixin/weixinPay", req -> {
            Store.Essay e = essay(store, req.get("out_trade_no"));
            Store.User u = store.user(req.get("accountId"));
            if (e == null || e.status != 0 || u == null || u.id != e.userId) return null;
            Store.Coupon c = coupon(store, e.userId, req.get("couponId"));
            int fen = 100 * Math.max(e.totalPrice - (c == null ? 0 : (int) c.value), 0);
            String prepay = e.prepayId = "wx" + Long.toHexString(System.nanoTime()) + e.orderId;
            String nonce = Long.toHexString(store.random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String pay = "appid=" + WECHAT_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WECHAT_MCH_ID
                    + "&prepayid=" + prepay + "&timestamp=" + time;
            return reply("result", 0, "appid", WECHAT_APP_ID, "mch_id", WECHAT_MCH_ID, "prepay_id", prepay,
                    "nonce_str", nonce, "timeStamp", time, "paySign", sign(pay),
                    "sign", sign("out_trade_no=" + e.orderId + "&total_fee=" + fen + "&nonce_str=" + nonce));
        });

        // Stands in for the teachers' grading page (outside the app, so no app screen calls it): a paid
        // essay (status 1) is graded (status 2) with the teacher's opinion, and its own photo is served
        // under /news/ as the correction image. curl 'http://127.0.0.1:8089/teacher/grade?order=ORDER&opinion=TEXT'
        server.route("/teacher/grade", req -> {
            Store.Essay e = essay(store, req.get("order"));
            if (e == null) return reply("result", 1, "message", "订单不存在");
            if (e.status != 1) return reply("result", 1, "message", e.status == 0 ? "订单未支付" : "该作文已批阅");
            String photo = e.articleDetails.split(";")[0];
            e.correction = photo.substring(photo.lastIndexOf('/') + 1);
            store.uploads.put("/news/" + e.correction, store.uploads.get(photo));
            e.opinion = req.get("opinion");
            e.status = 2;
            return reply("result", 0, "message", "已批阅");
        });

        server.route("/weixin/getCouponList", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Object> list = new ArrayList<>();
            if (u == null) return reply("result", 1, "message", "用户不存在", "list", list);
            if (welcomed.add(u.id)) welcome(store, u);
            for (Store.Coupon c : store.coupons) {
                if (c.userId == u.id && !c.used) list.add(reply("id", c.id, "value", c.value, "endTime", c.endTime,
                        "available", c.endTime > System.currentTimeMillis()));
            }
            return reply("result", 0, "message", "", "list", list);
        });
    }

    /** The coupons every new user gets (seed "newUserCoupons": a value and an end date or days from now). */
    static void welcome(Store store, Store.User u) {
        for (JsonElement t : store.seed.getAsJsonArray("newUserCoupons")) {
            JsonObject o = t.getAsJsonObject();
            Store.Coupon c = new Store.Coupon();
            c.id = store.nextId();
            c.userId = u.id;
            c.value = o.get("value").getAsDouble();
            LocalDate end = o.has("endDate") ? LocalDate.parse(o.get("endDate").getAsString())
                    : LocalDate.now().plusDays(o.get("validDays").getAsInt());
            c.endTime = end.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
            store.coupons.add(c);
        }
    }

    /** True while the user has no paid or free order: the next one is free. */
    static boolean first(Store store, int userId) {
        for (Store.Essay e : store.essays) if (e.userId == userId && e.status >= 1) return false;
        return true;
    }

    /** The essay with this order id or article id, or null. */
    static Store.Essay essay(Store store, String key) {
        for (Store.Essay e : store.essays) if (key.equals(e.orderId) || key.equals(e.articleId)) return e;
        return null;
    }

    /** The user's usable coupon with this id, or null. */
    static Store.Coupon coupon(Store store, int userId, String id) {
        for (Store.Coupon c : store.coupons) {
            if (String.valueOf(c.id).equals(id) && c.userId == userId && !c.used
                    && c.endTime > System.currentTimeMillis()) return c;
        }
        return null;
    }

    static Map<String, Object> article(Store.Essay e) {
        return reply("articleId", e.articleId, "articleTitle", e.articleTitle, "writeType", e.writeType,
                "status", e.status, "createTime", e.createTime, "articleDetails", e.articleDetails,
                "opinion", e.opinion, "correction", e.correction);
    }

    static Map<String, Object> order(Store.Essay e) {
        return reply("orderId", e.orderId, "articleId", e.articleId, "totalPrice", e.totalPrice,
                "actualPrice", e.actualPrice, "status", e.status, "payType", e.payType == null ? "" : e.payType);
    }

    static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(MERCHANT_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
