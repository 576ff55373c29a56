/* Part of the API stand-in (see ApiServer): start configuration, spread page and version check. */
package com.torvevik.android.stub;

import com.google.gson.JsonObject;

import java.util.UUID;

final class StartApi {
    private StartApi() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.route("/start/getStartConfig.do", req -> {
            JsonObject config = store.obj("config");
            return Json.ok(Json.map(
                    "sessionId", UUID.randomUUID().toString().replace("-", ""),
                    "sessionTime", config.get("sessionTime").getAsLong(),
                    "isAppInReview", config.get("isAppInReview").getAsString(),
                    "protocolUrl", config.get("protocolUrl").getAsString()));
        });
        server.route("/common/getSpread.do", req -> Json.ok(store.obj("spread")));
        server.route("/appVersion/versionCheck.do", req -> {
            JsonObject latest = store.obj("version").deepCopy();
            // isUp: "Y" a forced update, "N" an optional one, "0" none (the client is current)
            boolean older = compareVersions(req.p("appversion"), latest.get("versionName").getAsString()) < 0;
            latest.addProperty("isUp", older ? (latest.get("forced").getAsBoolean() ? "Y" : "N") : "0");
            latest.remove("forced");
            return Json.ok(latest);
        });
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length && x[k].matches("\\d+") ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length && y[k].matches("\\d+") ? Integer.parseInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
