/* Part of the API stand-in (see ApiServer): the catalogue of goods, their specs, search, favourites and the cart add. */
package com.torvevik.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GoodsApi {
    /** The goods ids each user has collected, in the order collected. */
    static final Map<Integer, Set<Integer>> COLLECTED = new HashMap<>();

    private GoodsApi() {
    }

    static String price(double yuan) {
        return String.format("%.2f", yuan);
    }

    /** A picture path of the seed as the absolute address the app loads as it is. */
    static String abs(String path) {
        return "http://api.shop.example/" + path;
    }

    /** The spec rule of these goods with this id, or null. */
    static JsonObject rule(JsonObject goods, int ruleId) {
        for (JsonElement e : goods.getAsJsonObject("specs").getAsJsonArray("rules")) {
            if (e.getAsJsonObject().get("id").getAsInt() == ruleId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The label of a spec code ("F01" in "F01,白橡木色"). */
    static String codeName(JsonArray codeSet, String code) {
        for (JsonElement e : codeSet) {
            String[] kv = e.getAsString().split(",", 2);
            if (kv[0].equals(code)) {
                return kv[1];
            }
        }
        return "";
    }

    static int saleCount(JsonObject goods) {
        int n = 0;
        for (JsonElement e : goods.getAsJsonObject("specs").getAsJsonArray("rules")) {
            n += e.getAsJsonObject().get("saleCount").getAsInt();
        }
        return n;
    }

    static synchronized Set<Integer> collected(int userId) {
        Set<Integer> set = COLLECTED.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            COLLECTED.put(userId, set);
        }
        return set;
    }

    private static boolean any(String code) {
        return code.isEmpty() || code.equals("-1") || code.equals("null");
    }

    private static int fen(double yuan) {
        return (int) Math.round(yuan * 100);
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.route("/goods/getActivity.do", req -> {
            int page = Math.max(1, req.i("pageNum")), size = Math.max(1, req.i("numPerPage"));
            List<Map<String, Object>> rows = new ArrayList<>();
            int k = 0;
            for (JsonElement e : store.list("goods")) {
                if (k++ >= (page - 1) * size && rows.size() < size) {
                    JsonObject g = e.getAsJsonObject();
                    rows.add(Json.map("goodsId", g.get("goodsId").getAsInt(), "title", g.get("title").getAsString(),
                            "subTitle", g.get("subTitle").getAsString(), "poster", g.get("poster").getAsString(),
                            "priceStr", price(g.get("price").getAsDouble())));
                }
            }
            return Json.ok(Json.map("recordList", rows, "totalCount", store.list("goods").size()));
        });
        server.route("/goods/getDetailInfo.do", req -> {
            JsonObject g = store.goods(req.i("goodsId"));
            if (g == null) {
                return Json.fail("1001", "商品不存在");
            }
            List<String> pictures = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("pictures")) {
                pictures.add(abs(e.getAsString()));
            }
            Store.User u = store.auth(req);
            int inCart = 0;
            if (u != null) {
                for (Store.CartRow row : store.cartOf(u.userId)) {
                    inCart += row.goodsId == g.get("goodsId").getAsInt() ? row.count : 0;
                }
            }
            return Json.ok(Json.map("id", g.get("goodsId").getAsInt(), "goodsName", g.get("title").getAsString(),
                    "description", g.get("subTitle").getAsString(), "goodsImg", abs(g.get("poster").getAsString()),
                    "infoImg", String.join(";", pictures), "defaultPriceStr", price(g.get("price").getAsDouble()),
                    "saleCount", saleCount(g), "cartCount", inCart));
        });
        // The older detail call (code convention): parameters, recommendations and comments of one goods item.
        server.route("/front/getGoods.do", req -> {
            JsonObject g = store.goods(req.i("goodsId"));
            if (g == null) {
                return Json.map("code", 500, "msg", "商品不存在");
            }
            int goodsId = g.get("goodsId").getAsInt();
            Store.User u = store.auth(req);
            Set<Integer> mine = u == null ? new LinkedHashSet<Integer>() : collected(u.userId);
            JsonObject specs = g.getAsJsonObject("specs");
            List<Map<String, Object>> variants = new ArrayList<>();
            for (JsonElement e : specs.getAsJsonArray("rules")) {
                JsonObject r = e.getAsJsonObject();
                String first = r.get("firstCode").getAsString();
                variants.add(Json.map("id", r.get("id").getAsInt(), "colorName", codeName(specs.getAsJsonArray("firstCodeSet"), first),
                        "colorContent", first, "styleName", codeName(specs.getAsJsonArray("secondCodeSet"), r.get("secondCode").getAsString()),
                        "url", abs(r.get("img").getAsString()), "price", fen(r.get("price").getAsDouble()), "salePrice", fen(r.get("price").getAsDouble())));
            }
            // the other goods, those of the same scene or category first
            List<Map<String, Object>> recommended = new ArrayList<>();
            for (JsonElement e : store.list("goods")) {
                JsonObject o = e.getAsJsonObject();
                int id = o.get("goodsId").getAsInt();
                if (id != goodsId) {
                    boolean near = o.get("sceneCode").equals(g.get("sceneCode")) || o.get("categoryCode").equals(g.get("categoryCode"));
                    recommended.add(near ? 0 : recommended.size(), Json.map("id", id, "title", o.get("title").getAsString(), "detail", o.get("subTitle").getAsString(),
                            "smallUrl", o.get("poster").getAsString(), "price", fen(o.get("price").getAsDouble()),
                            "isCollect", mine.contains(id) ? 1 : 0, "sellCommodity", saleCount(o)));
                }
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                List<String> pics = new ArrayList<>();
                for (JsonElement p : c.getAsJsonArray("pics")) {
                    pics.add(abs(p.getAsString()));
                }
                comments.add(Json.map("id", c.get("id").getAsInt(), "userId", c.get("userId").getAsInt(),
                        "username", c.get("username").getAsString(), "headUrl", c.get("headUrl").getAsString(),
                        "commentType", 1, "commentTypeId", goodsId, "commentContent", c.get("content").getAsString(),
                        "commentPic", pics.isEmpty() ? null : String.join(";", pics), "commentTime", c.get("time").getAsLong(),
                        "commentReply", c.get("reply").getAsString(), "replyTime", c.get("replyTime").getAsLong()));
            }
            List<Map<String, Object>> content = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("pictures")) {
                content.add(Json.map("intro", "", "picUrl", abs(e.getAsString())));
            }
            Map<String, Object> info = Json.map("id", goodsId, "title", g.get("title").getAsString(),
                    "detail", g.get("subTitle").getAsString(), "goodsPrice", fen(g.get("price").getAsDouble()),
                    "goodsSalePrice", fen(g.get("price").getAsDouble()), "poster", g.get("poster").getAsString(), "posterType", 2,
                    "sizePic", abs(g.get("sizePic").getAsString()), "smallUrl", g.get("poster").getAsString(), "sellCommodity", saleCount(g));
            return Json.map("code", 200, "msg", "成功", "goodsInfo", info, "isCollect", mine.contains(goodsId) ? 1 : 0,
                    "colorAndstyle", variants, "tuijian", recommended, "comment", comments, "params", g.getAsJsonArray("params"),
                    "content", content);
        });
        // The specs of one goods item, for the spec sheet (ruleId absent) or a cart row's edit (ruleId: its rule, shown chosen).
        server.route("/goods/getSku.do", req -> {
            if (store.auth(req) == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            JsonObject g = store.goods(req.i("goodsId"));
            if (g == null) {
                return Json.fail("1001", "商品不存在");
            }
            JsonObject specs = g.getAsJsonObject("specs");
            JsonObject shown = req.params.containsKey("ruleId") ? rule(g, req.i("ruleId")) : null;
            List<Map<String, Object>> rules = new ArrayList<>();
            for (JsonElement e : specs.getAsJsonArray("rules")) {
                JsonObject r = e.getAsJsonObject();
                if (shown == null && r.get("count").getAsInt() > 0) {
                    shown = r;
                }
                rules.add(Json.map("id", r.get("id").getAsInt(), "goodsId", g.get("goodsId").getAsInt(),
                        "firstParentCode", specs.get("firstParentCode").getAsString(), "firstCode", r.get("firstCode").getAsString(),
                        "secondParentCode", specs.get("secondParentCode").getAsString(), "secondCode", r.get("secondCode").getAsString(),
                        "price", r.get("price").getAsDouble(), "count", r.get("count").getAsInt(), "img", abs(r.get("img").getAsString()),
                        "saleCount", r.get("saleCount").getAsInt(), "createTime", "2026-12-01 00:00:00", "version", 1));
            }
            return Json.ok(Json.map("showId", shown == null ? 0 : shown.get("id").getAsInt(),
                    "firstParentCode", specs.get("firstParentCode").getAsString(), "firstParentCodeName", specs.get("firstParentCodeName").getAsString(),
                    "secondParentCode", specs.get("secondParentCode").getAsString(), "secondParentCodeName", specs.get("secondParentCodeName").getAsString(),
                    "firstCodeSet", specs.getAsJsonArray("firstCodeSet"), "secondCodeSet", specs.getAsJsonArray("secondCodeSet"), "ruleLsit", rules));
        });
        server.route("/goods/insertCart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            JsonObject g = store.goods(req.i("goodsId"));
            JsonObject r = g == null ? null : rule(g, req.i("ruleId"));
            if (r == null) {
                return Json.fail("1002", "请选择商品规格");
            }
            int count = req.i("count");
            if (count < 1) {
                return Json.fail("1003", "购买数量有误");
            }
            synchronized (store) {
                Store.CartRow same = null;
                for (Store.CartRow row : store.cartOf(u.userId)) {
                    if (row.goodsId == g.get("goodsId").getAsInt() && row.ruleId == r.get("id").getAsInt()) {
                        same = row;
                    }
                }
                if ((same == null ? 0 : same.count) + count > r.get("count").getAsInt()) {
                    return Json.fail("1004", "库存不足");
                }
                if (same == null) {
                    same = new Store.CartRow();
                    same.id = store.nextId();
                    same.userId = u.userId;
                    same.goodsId = g.get("goodsId").getAsInt();
                    same.ruleId = r.get("id").getAsInt();
                    store.carts.add(same);
                }
                same.count += count;
            }
            return Json.ok(null);
        });
        server.route("/goods/getGoods.do", req -> {
            String name = req.p("goodsName").trim().toLowerCase();
            String scene = req.p("sceneCode"), category = req.p("categoryCode");
            int page = Math.max(1, req.i("pageNum")), size = Math.max(1, req.i("numPerPage"));
            List<Map<String, Object>> rows = new ArrayList<>();
            int k = 0;
            for (JsonElement e : store.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((name.isEmpty() || name.equals("null") || g.get("title").getAsString().toLowerCase().contains(name))
                        && (any(scene) || scene.equals(g.get("sceneCode").getAsString()))
                        && (any(category) || category.equals(g.get("categoryCode").getAsString()))
                        && k++ >= (page - 1) * size && rows.size() < size) {
                    rows.add(Json.map("id", g.get("goodsId").getAsInt(), "goodsName", g.get("title").getAsString(),
                            "goodsImg", g.get("poster").getAsString(), "defaultPriceStr", price(g.get("price").getAsDouble())));
                }
            }
            return Json.ok(Json.map("recordList", rows));
        });
        server.route("/goods/getGoodsChoose.do", req -> {
            List<Map<String, Object>> scenes = new ArrayList<>(), categories = new ArrayList<>();
            for (JsonElement e : store.list("scenes")) {
                scenes.add(Json.map("childCode", e.getAsJsonObject().get("code").getAsString(), "childName", e.getAsJsonObject().get("name").getAsString()));
            }
            for (JsonElement e : store.list("categories")) {
                categories.add(Json.map("childCode", e.getAsJsonObject().get("code").getAsString(), "childName", e.getAsJsonObject().get("name").getAsString()));
            }
            return Json.ok(Json.map("goodsScenes", scenes, "goodsCategorys", categories));
        });
        // Favourites (code convention: 200 done, 301 not logged in).
        server.route("/user/isCollected.do", req -> {
            Store.User u = store.auth(req);
            return Json.map("code", 200, "msg", "成功", "res", u != null && collected(u.userId).contains(req.i("goodsId")));
        });
        server.route("/user/addCollect.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            if (store.goods(req.i("goodsId")) == null) {
                return Json.code(500, "商品不存在", null);
            }
            synchronized (GoodsApi.class) {
                collected(u.userId).add(req.i("goodsId"));
            }
            return Json.code(200, "收藏成功", null);
        });
        server.route("/user/deleteCollect.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            synchronized (GoodsApi.class) {
                if (!collected(u.userId).remove(req.i("goodsId"))) {
                    return Json.code(500, "未收藏该商品", null);
                }
            }
            return Json.code(200, "已取消收藏", null);
        });
        server.route("/user/getCollect.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (GoodsApi.class) {
                for (int id : collected(u.userId)) {
                    JsonObject g = store.goods(id);
                    rows.add(Json.map("id", id, "title", g.get("title").getAsString(), "detail", g.get("subTitle").getAsString(),
                            "smallUrl", g.get("poster").getAsString(), "price", fen(g.get("price").getAsDouble()),
                            "salePrice", fen(g.get("price").getAsDouble()), "isCollect", 1));
                }
            }
            return Json.code(200, "成功", rows);
        });
    }
}
