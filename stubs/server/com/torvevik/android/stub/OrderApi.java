/* Part of the API stand-in (see ApiServer): the cart, orders, payment, logistics, reviews and returns. */
package com.torvevik.android.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderApi {
    private OrderApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.route("/goods/getMyCart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.CartRow row : store.cartOf(u.userId)) {
                JsonObject g = store.goods(row.goodsId);
                rows.add(Json.map("id", row.id, "goodsId", row.goodsId, "ruleId", row.ruleId, "count", row.count,
                        "goodsName", g.get("title").getAsString(), "description", g.get("subTitle").getAsString(),
                        "img", g.get("poster").getAsString(), "priceStr", GoodsApi.price(g.get("price").getAsDouble())));
            }
            return Json.ok(rows);
        });
    }
}
