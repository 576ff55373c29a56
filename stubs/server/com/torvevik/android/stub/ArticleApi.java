/* Part of the API stand-in (see ApiServer): find and creative articles, their comments, and the older cart calls
 * of the find page (the "code" convention: 200 success, 301 not logged in; prices in fen). Seeded from article.json. */
package com.torvevik.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ArticleApi {
    /** Comments of the creative articles, oldest first (commentTypeId is the article's id). */
    static final List<JsonObject> COMMENTS = new ArrayList<>();
    private static JsonObject seed;

    private ArticleApi() {
    }

    static void register(final ApiServer server) throws Exception {
        final Store store = server.store;
        try (Reader r = new InputStreamReader(ArticleApi.class.getResourceAsStream("article.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("chuanyi")) {
            final JsonObject a = e.getAsJsonObject();
            for (JsonElement c : a.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject().deepCopy();
                comment.addProperty("commentType", 2);
                comment.addProperty("commentTypeId", a.get("id").getAsInt());
                COMMENTS.add(comment);
            }
            server.route(pagePath(a), req -> new ApiServer.Reply(200, "text/html;charset=UTF-8",
                    a.get("page").getAsString().getBytes(StandardCharsets.UTF_8)));
        }

        server.route("/front/getFaxianActivity.do", req -> {
            JsonObject a = find("find", req.i("id"));
            if (a == null) {
                return new ApiServer.Reply(404, "text/plain", "no such activity".getBytes(StandardCharsets.UTF_8));
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            long lowest = Long.MAX_VALUE;
            for (JsonElement id : a.getAsJsonArray("goods")) {
                JsonObject g = store.goods(id.getAsInt());
                long fen = fen(g.get("price").getAsDouble());
                lowest = Math.min(lowest, fen);
                goods.add(Json.map("id", id.getAsInt(), "title", g.get("title").getAsString(),
                        "detail", g.get("subTitle").getAsString(), "smallUrl", g.get("poster").getAsString(),
                        "price", fen, "saleprice", fen));
            }
            return Json.code(200, "成功", Json.map(
                    "faxianActivity", Json.map("id", a.get("id").getAsInt(), "faxianName", a.get("faxianName").getAsString(),
                            "title", a.get("title").getAsString(), "detail", a.get("detail").getAsString(),
                            "price", goods.isEmpty() ? 0 : lowest, "posterType", a.get("posterType").getAsInt(),
                            "posterUrl", a.get("posterUrl").getAsString()),
                    "content", a.get("content"),
                    "goodsListShow", goods));
        });

        server.route("/front/getChuanyiActivity.do", req -> {
            JsonObject a = find("chuanyi", req.i("id"));
            if (a == null) {
                return new ApiServer.Reply(404, "text/plain", "no such activity".getBytes(StandardCharsets.UTF_8));
            }
            Map<String, Object> reply = Json.code(200, "成功", Json.map("id", a.get("id").getAsInt(),
                    "chuanyiName", a.get("chuanyiName").getAsString(),
                    "chuanyiContent", "http://api.shop.example" + pagePath(a)));
            reply.put("con", commentsOf(a.get("id").getAsInt()));
            return reply;
        });

        server.route("/user/addChuanyiComment.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            if (find("chuanyi", req.i("commentTypeId")) == null) {
                return Json.code(404, "创意不存在", null);
            }
            String text = req.p("commentContent").trim();
            if (text.isEmpty() || text.length() > 200) {
                return Json.code(400, "评论内容为1到200个字", null);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId());
            comment.addProperty("userId", u.userId);
            comment.addProperty("username", u.nickName.isEmpty() ? u.loginName : u.nickName);
            comment.addProperty("headUrl", u.img);
            comment.addProperty("commentType", 2);
            comment.addProperty("commentTypeId", req.i("commentTypeId"));
            comment.addProperty("commentContent", text);
            comment.addProperty("commentTime", System.currentTimeMillis() / 1000);
            synchronized (COMMENTS) {
                COMMENTS.add(comment);
            }
            return Json.code(200, "成功", null);
        });

        server.route("/user/saveOrUpdateCart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            JsonObject msg;
            try {
                JsonArray list = new JsonParser().parse(req.p("payMsg")).getAsJsonObject().getAsJsonArray("payMsg");
                msg = list.size() == 1 ? list.get(0).getAsJsonObject() : null;
            } catch (JsonSyntaxException | IllegalStateException | NullPointerException e) {
                msg = null;
            }
            if (msg == null || msg.get("goodsAmount") == null || msg.get("goodsAmount").getAsInt() < 1) {
                return Json.code(400, "参数错误", null);
            }
            int goodsId = req.i("goodsId"), amount = msg.get("goodsAmount").getAsInt();
            int ruleId = msg.get("goodsColorStyleId") == null ? 0 : msg.get("goodsColorStyleId").getAsInt();
            JsonObject goods = store.goods(goodsId);
            JsonObject rule = goods == null ? null : rule(goods, ruleId);
            if (rule == null) {
                return Json.code(222, "无此商品", null);
            }
            synchronized (store) {
                Store.CartRow row = null;
                for (Store.CartRow r : store.cartOf(u.userId)) {
                    if (req.p("cartId").isEmpty() ? r.goodsId == goodsId && r.ruleId == ruleId : r.id == req.i("cartId")) {
                        row = r;
                    }
                }
                if (row == null && !req.p("cartId").isEmpty()) {
                    return Json.code(400, "购物车条目不存在", null);
                }
                int count = row == null || !req.p("cartId").isEmpty() ? amount : row.count + amount;
                if (count > rule.get("count").getAsInt()) {
                    return Json.code(224, "库存不足", null);
                }
                if (row == null) {
                    row = new Store.CartRow();
                    row.id = store.nextId();
                    row.userId = u.userId;
                    store.carts.add(row);
                }
                row.goodsId = goodsId;
                row.ruleId = ruleId;
                row.count = count;
            }
            return Json.code(200, "成功", null);
        });

        server.route("/user/getMycart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", new ArrayList<Object>());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.CartRow row : store.cartOf(u.userId)) {
                JsonObject g = store.goods(row.goodsId);
                JsonObject rule = rule(g, row.ruleId);
                String payJson = Json.GSON.toJson(Json.map("payMsg", Collections.singletonList(Json.map("goodsId", row.goodsId,
                        "goodsName", g.get("title").getAsString(), "goodsSmallUrl", g.get("poster").getAsString(),
                        "goodsColorStyleId", row.ruleId, "goodsAmount", row.count))));
                rows.add(Json.map("cart", Json.map("id", row.id, "userId", row.userId, "goodsId", row.goodsId, "payJson", payJson),
                        "price", fen(rule != null ? rule.get("price").getAsDouble() : g.get("price").getAsDouble()),
                        "leftEnough", rule != null && rule.get("count").getAsInt() >= row.count));
            }
            return Json.code(200, "成功", rows);
        });
    }

    private static String pagePath(JsonObject chuanyi) {
        return "/chuanyi/" + chuanyi.get("id").getAsInt() + ".html";
    }

    private static JsonObject find(String kind, int id) {
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> commentsOf(int chuanyiId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (COMMENTS) {
            for (JsonObject c : COMMENTS) {
                if (c.get("commentTypeId").getAsInt() == chuanyiId) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /** The goods' spec (rule) with this id, or null. */
    private static JsonObject rule(JsonObject goods, int ruleId) {
        JsonArray rules = goods.has("specs") ? goods.getAsJsonObject("specs").getAsJsonArray("rules") : null;
        for (int k = 0; rules != null && k < rules.size(); k++) {
            if (rules.get(k).getAsJsonObject().get("id").getAsInt() == ruleId) {
                return rules.get(k).getAsJsonObject();
            }
        }
        return null;
    }

    private static long fen(double yuan) {
        return Math.round(yuan * 100);
    }
}
