/* Part of the API stand-in (see ApiServer): the catalogue of goods and the cart. */
package com.torvevik.android.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GoodsApi {
    private GoodsApi() {
    }

    static String price(double yuan) {
        return String.format("%.2f", yuan);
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
    }
}
