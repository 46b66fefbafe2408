// Part of the stand-in backend (see StubServer): the coin shop, gifts and recharge.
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
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Shop {
    /** coins a new user gets on sign-up */
    static final int NEW_USER_COINS = 100;
    /** coins one yuan of recharge buys (6元 = 60虚拟币 on the recharge screen) */
    static final int COINS_PER_YUAN = 10;
    /** the amounts the recharge screen offers, in yuan */
    static final List<Integer> RECHARGE_AMOUNTS = Arrays.asList(6, 18, 29, 49, 99, 199);
    /** the app loads goods pictures as absolute addresses; every host name reaches this server */
    static final String PICTURES = "https://api.study.example/a";

    static void register(StubServer server) {
        final Store store = server.store;

        server.route("/api/v1/shop/selectTShopGoodsByPage", req -> {
            List<Object> content = new ArrayList<>();
            for (JsonElement e : page(seedList(store, "shopGoods"), req)) {
                JsonObject g = e.getAsJsonObject();
                content.add(reply("id", g.get("id").getAsInt(), "title", g.get("title").getAsString(),
                        "price", g.get("price").getAsString(), "images", picture(store, g),
                        "detail", g.get("detail").getAsString()));
            }
            return reply("content", content);
        });

        server.route("/api/v1/shop/getPersonCoin", req -> {
            Store.User u = store.user(req.get("accountId"));
            return reply("content", u == null ? null : reply("virtualCoin", String.valueOf(u.coins)));
        });

        server.route("/api/v1/shop/changeGoods", req -> {
            Store.User u = store.user(req.get("accountId"));
            JsonObject good = find(store, "shopGoods", req.getInt("goodId", -1));
            if (u == null) return reply("code", 1, "message", "用户不存在");
            if (good == null) return reply("code", 1, "message", "商品不存在");
            int price = good.get("price").getAsInt();
            if (u.coins < price) return reply("code", 1, "message", "失败，虚拟币不足");
            u.coins -= price;
            Store.Exchange x = new Store.Exchange();
            x.id = store.nextId();
            x.userId = u.id;
            x.goodId = good.get("id").getAsInt();
            x.createtime = System.currentTimeMillis();
            store.exchanges.add(0, x);
            return reply("code", 0, "message", "成功");
        });

        server.route("/api/v1/shop/coinExchangeGoodHistory", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Object> content = new ArrayList<>();
            for (Store.Exchange x : store.exchanges) {
                if (u != null && x.userId == u.id) content.add(reply("tShopGoods", goods(store, find(store, "shopGoods", x.goodId))));
            }
            return reply("content", page(content, req));
        });

        server.route("/api/v1/shop/getVirtualGift", req -> {
            List<Object> content = new ArrayList<>();
            for (JsonElement e : seedList(store, "virtualGifts")) content.add(reply("id", e.getAsJsonObject().get("id").getAsInt()));
            return reply("code", 0, "message", "成功", "content", content);
        });

        server.route("/api/v1/shop/rewardGift", req -> {
            Store.User from = store.user(req.get("fromId"));
            Store.User to = store.user(req.get("toId"));
            JsonObject gift = find(store, "virtualGifts", req.getInt("goodId", -1));
            if (from == null || to == null) return reply("message", "失败，用户不存在");
            if (from == to) return reply("message", "失败，不能打赏自己");
            if (gift == null) return reply("message", "失败，礼物不存在");
            int price = gift.get("price").getAsInt();
            if (from.coins < price) return reply("message", "失败，虚拟币不足");
            from.coins -= price;
            Store.Gift g = new Store.Gift();
            g.id = store.nextId();
            g.fromId = from.id;
            g.toId = to.id;
            g.goodId = gift.get("id").getAsInt();
            g.createtime = System.currentTimeMillis();
            store.gifts.add(0, g);
            return reply("message", "成功");
        });

        server.route("/api/v1/shop/getReciveGiftByPage", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Object> content = new ArrayList<>();
            for (Store.Gift g : store.gifts) {
                if (u != null && g.toId == u.id && !g.converted) {
                    content.add(reply("id", g.id, "fromId", g.fromId, "tShopGoods", goods(store, find(store, "virtualGifts", g.goodId))));
                }
            }
            return reply("code", u == null ? 1 : 0, "message", u == null ? "用户不存在" : "成功", "content", page(content, req));
        });

        server.route("/api/v1/shop/getSendGiftByPage", req -> {
            Store.User u = store.user(req.get("accountId"));
            List<Object> content = new ArrayList<>();
            for (Store.Gift g : store.gifts) {
                if (u != null && g.fromId == u.id) {
                    content.add(reply("fromId", g.fromId, "tShopGoods", goods(store, find(store, "virtualGifts", g.goodId))));
                }
            }
            return reply("content", page(content, req));
        });

        server.route("/api/v1/shop/goodExchangeCoin", req -> {
            Store.User u = store.user(req.get("accountId"));
            if (u == null) return reply("message", "用户不存在");
            List<Store.Gift> chosen = new ArrayList<>();
            for (String id : req.get("giftIds").split(",")) {
                Store.Gift found = null;
                for (Store.Gift g : store.gifts) if (String.valueOf(g.id).equals(id.trim())) found = g;
                if (found == null || found.toId != u.id || found.converted) return reply("message", "礼物不存在或已兑换");
                if (!chosen.contains(found)) chosen.add(found);
            }
            int coins = 0;
            for (Store.Gift g : chosen) {
                g.converted = true;
                coins += find(store, "virtualGifts", g.goodId).get("price").getAsInt();
            }
            u.coins += coins;
            return reply("message", "兑换成功，获得" + coins + "虚拟币");
        });

        server.route("/api/v1/shop/submitRechargeOder", req -> {
            Store.User u = store.user(req.get("accountId"));
            int yuan = req.getInt("totalPrice", 0);
            if (u == null || !RECHARGE_AMOUNTS.contains(yuan)) {
                // no order; the app reads content unchecked, so it gets empty fields
                return reply("content", wechat("", "", ""));
            }
            Store.Recharge r = new Store.Recharge();
            r.order = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId();
            r.userId = u.id;
            r.totalPrice = yuan;
            r.coins = yuan * COINS_PER_YUAN;
            store.recharges.add(r);
            return reply("content", wechat(r.order, "wx" + sign(r.order).substring(0, 24), String.valueOf(store.random.nextLong() & Long.MAX_VALUE)));
        });

        server.route("/api/v1/shop/getAliPaySign", req -> {
            Store.Recharge r = recharge(store, req.get("orderId"));
            if (r == null) return reply("content", "");
            String info = "app_id=2018000000000000&biz_content={\"out_trade_no\":\"" + r.order + "\",\"total_amount\":\""
                    + r.totalPrice + ".00\",\"subject\":\"充值" + r.coins + "虚拟币\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
            // Unlike an Alipay RSA2 order string, where sign must be an RSA signature over the
            // sorted parameters made with the merchant's private key, this sign is the unkeyed
            // SHA-256 hex digest of the whole info string, so Alipay would not accept it as a real
            // signature.
            return reply("content", info + "&sign=" + sign(info));
        });

        server.route("/api/v1/shop/updateRechargeStatus", req -> {
            // the app reports the order paid once the payment service answered paid (Alipay 9000,
            // WeChat errCode 0); coins are added once per order
            Store.Recharge r = recharge(store, req.get("id"));
            Store.User u = store.user(req.get("accountId"));
            if (r == null || u == null || r.userId != u.id) return reply("message", "订单不存在");
            if (r.paid) return reply("message", "订单已支付");
            r.paid = true;
            u.coins += r.coins;
            return reply("message", "充值成功，获得" + r.coins + "虚拟币");
        });
    }

    static Map<String, Object> wechat(String order, String prepayId, String nonce) throws Exception {
        String timeStamp = order.isEmpty() ? "" : String.valueOf(System.currentTimeMillis() / 1000);
        // Unlike a WeChat Pay paySign, which is computed over the sorted request parameters
        // together with the merchant's API key, this paySign is the unkeyed SHA-256 of prepayId,
        // nonce and timeStamp joined together, upper-cased. It is empty when there is no order.
        return reply("appid", "YOUR_WECHAT_APP_ID", "mch_id", "1900000109", "prepay_id", prepayId,
                "nonce_str", nonce, "timeStamp", timeStamp,
                "paySign", order.isEmpty() ? "" : sign(prepayId + nonce + timeStamp).toUpperCase(), "order", order);
    }

    static Store.Recharge recharge(Store store, String order) {
        for (Store.Recharge r : store.recharges) if (r.order.equals(order)) return r;
        return null;
    }

    static List<JsonElement> seedList(Store store, String key) {
        List<JsonElement> list = new ArrayList<>();
        store.seed.getAsJsonArray(key).forEach(list::add);
        return list;
    }

    static JsonObject find(Store store, String key, int id) {
        for (JsonElement e : store.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A good or gift as the lists show it (the app's tShopGoods). */
    static Map<String, Object> goods(Store store, JsonObject g) throws IOException {
        return reply("title", g.get("title").getAsString(), "price", g.get("price").getAsString(), "images", picture(store, g));
    }

    /** pageIndex counts from 1. */
    static <T> List<T> page(List<T> all, StubServer.Req req) {
        return Community.page(all, req.getInt("pageIndex", 1), req.getInt("pageSize", 10));
    }

    /** The picture of a seeded good or gift (a tile in its colour), kept and served like an upload. */
    static String picture(Store store, JsonObject g) throws IOException {
        String path = "/upload/shop-" + g.get("id").getAsInt() + ".png";
        if (!store.uploads.containsKey(path)) {
            int width = g.has("detail") ? 180 : 120; // goods fill a wide tile, gifts a round one
            BufferedImage img = new BufferedImage(width, 120, BufferedImage.TYPE_INT_ARGB);
            Graphics2D d = img.createGraphics();
            d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            d.setColor(Color.decode(g.get("color").getAsString()));
            d.fillRoundRect(0, 0, width, 120, 24, 24);
            d.setColor(new Color(255, 255, 255, 170));
            d.fillOval(width / 2 - 30, 30, 60, 60);
            d.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            store.uploads.put(path, out.toByteArray());
        }
        return PICTURES + path;
    }

    static String sign(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
