/*
 * Part of the API stand-in (see ApiServer): funds, withdrawals, bank cards and the credit limit.
 * Each user's mall spending, commissions, designer rebates and credit records are seeded from wallet.json
 * (keyed by userId); bank cards and withdrawals are kept here and a withdrawal takes its amount from
 * Store.User.money (cents).
 */
package com.torvevik.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletApi {
    /** A user's bank card. */
    static class Card {
        int id;
        int userId;
        String name;
        String bank;
        String number;
        String phone;
        int isDefault;
    }

    /** A withdrawal to a card, in yuan; state 1 paid out, 2 waiting to be paid. */
    static class Withdrawal {
        int id;
        int userId;
        double money;
        int state;
        long ctime;
        String name;
        String number;
        String bank;
        String phone;
    }

    private static JsonObject seed;
    private static final List<Card> cards = new ArrayList<>();
    private static final List<Withdrawal> withdrawals = new ArrayList<>();

    private WalletApi() {
    }

    /** One of the user's seeded record lists (empty when the user has none). */
    private static JsonArray seeded(Store.User u, String name) {
        JsonObject mine = seed.getAsJsonObject(String.valueOf(u.userId));
        return mine != null && mine.has(name) ? mine.getAsJsonArray(name) : new JsonArray();
    }

    private static <T> List<T> page(List<T> all, ApiServer.Req req) {
        int num = Math.max(1, req.i("pageNum")), size = Math.max(1, req.i("numPerPage"));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    private static double sum(JsonArray records) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : records) {
            total = total.add(e.getAsJsonObject().get("money").getAsBigDecimal());
        }
        return total.doubleValue();
    }

    private static List<Card> cardsOf(int userId) {
        List<Card> mine = new ArrayList<>();
        for (Card c : cards) {
            if (c.userId == userId) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** Newest first. */
    private static List<Withdrawal> withdrawalsOf(int userId) {
        List<Withdrawal> mine = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId == userId) {
                mine.add(0, w);
            }
        }
        return mine;
    }

    private static Card card(int userId, int id) {
        for (Card c : cardsOf(userId)) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static void makeDefault(Card card) {
        for (Card c : cardsOf(card.userId)) {
            c.isDefault = c == card ? 1 : 0;
        }
    }

    private static Map<String, Object> cardJson(Card c) {
        return Json.map("id", c.id, "name", c.name, "bank", c.bank, "number", c.number, "phone", c.phone,
                "isDefault", c.isDefault);
    }

    private static boolean blank(String... values) {
        for (String v : values) {
            if (v.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static void register(final ApiServer server) throws Exception {
        final Store store = server.store;
        try (Reader r = new InputStreamReader(WalletApi.class.getResourceAsStream("wallet.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> user : seed.entrySet()) {
            JsonObject mine = user.getValue().getAsJsonObject();
            for (JsonElement e : mine.has("cards") ? mine.getAsJsonArray("cards") : new JsonArray()) {
                Card c = Json.GSON.fromJson(e, Card.class);
                c.userId = Integer.parseInt(user.getKey());
                cards.add(c);
            }
            JsonArray past = mine.has("withdrawals") ? mine.getAsJsonArray("withdrawals") : new JsonArray();
            for (int k = past.size() - 1; k >= 0; k--) {
                Withdrawal w = Json.GSON.fromJson(past.get(k), Withdrawal.class);
                w.userId = Integer.parseInt(user.getKey());
                withdrawals.add(w);
            }
        }

        // Funds: the mall-spending, commission and withdrawal tabs.
        server.route("/account/getExpenses.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            JsonArray all = seeded(u, "expenses");
            return Json.ok(Json.map("recordList", page(list(all), req), "countResultMap", Json.map("shopCount", sum(all))));
        });
        server.route("/money/getFeeRecord.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            return Json.ok(Json.map("recordList", page(list(seeded(u, "commissions")), req)));
        });
        server.route("/money/getTotalFee.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            return Json.ok(String.format("%.2f", sum(seeded(u, "commissions"))));
        });
        server.route("/withdraw/myWithdraws.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
                }
                BigDecimal total = BigDecimal.ZERO;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Withdrawal w : withdrawalsOf(u.userId)) {
                    total = total.add(BigDecimal.valueOf(w.money));
                    rows.add(Json.map("id", w.id, "money", w.money, "state", w.state, "ctime", w.ctime));
                }
                return Json.ok(Json.map("withdrawMoneys", String.format("%.2f", total),
                        "pageBean", Json.map("recordList", page(rows, req), "totalCount", rows.size())));
            }
        });

        // The real-name check before a withdrawal.
        server.route("/withdraw/getDefaultBankCard.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail("8001", "请先登录");
            }
            return Json.ok(Json.map("isRealName", u.realName == null ? 0 : 1, "name", u.realName));
        });

        // Bank cards.
        server.route("/withdraw/getBankCards.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Card c : cardsOf(u.userId)) {
                    rows.add(cardJson(c));
                }
                return Json.ok(Json.map("recordList", page(rows, req)));
            }
        });
        server.route("/withdraw/addBankCard.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
                }
                if (blank(req.p("name"), req.p("number"), req.p("bank"), req.p("phone"))) {
                    return Json.fail("9999", "银行卡信息不完整");
                }
                for (Card c : cardsOf(u.userId)) {
                    if (c.number.equals(req.p("number").trim())) {
                        return Json.fail("8002", "该银行卡已添加");
                    }
                }
                Card c = new Card();
                c.id = store.nextId();
                c.userId = u.userId;
                c.name = req.p("name");
                c.number = req.p("number").trim();
                c.bank = req.p("bank").trim();
                c.phone = req.p("phone").trim();
                boolean first = cardsOf(u.userId).isEmpty();
                cards.add(c);
                if (first || "1".equals(req.p("isDefault"))) {
                    makeDefault(c);
                }
                return Json.ok(null);
            }
        });
        server.route("/withdraw/updateBankCard.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.code(301, "请先登录", null);
                }
                Card c = card(u.userId, req.i("id"));
                if (c == null) {
                    return Json.code(404, "银行卡不存在", null);
                }
                if (blank(req.p("name"), req.p("number"), req.p("bank"), req.p("phone"))) {
                    return Json.code(400, "银行卡信息不完整", null);
                }
                c.name = req.p("name");
                c.number = req.p("number").trim();
                c.bank = req.p("bank").trim();
                c.phone = req.p("phone").trim();
                if ("1".equals(req.p("isDefault"))) {
                    makeDefault(c);
                } else {
                    c.isDefault = 0;
                }
                return Json.code(200, "修改成功", null);
            }
        });
        server.route("/withdraw/deleteBankCard.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.code(301, "请先登录", null);
                }
                Card c = card(u.userId, req.i("id"));
                if (c == null) {
                    return Json.code(404, "银行卡不存在", null);
                }
                if (c.isDefault == 1) {
                    return Json.code(400, "默认银行卡无法删除", null);
                }
                cards.remove(c);
                return Json.code(200, "删除成功", null);
            }
        });

        // A withdrawal of whole yuan from the balance to one of the user's cards; it waits to be paid out.
        server.route("/withdraw/addWithdrawApply.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
                }
                Card card = null;
                for (Card c : cardsOf(u.userId)) {
                    if (c.number.equals(req.p("number"))) {
                        card = c;
                    }
                }
                if (card == null) {
                    return Json.fail("9999", "银行卡不存在");
                }
                if (!req.p("money").matches("\\d{1,9}") || Integer.parseInt(req.p("money")) <= 0) {
                    return Json.fail("9999", "提现金额有误");
                }
                int cents = Integer.parseInt(req.p("money")) * 100;
                if (cents > u.money) {
                    return Json.fail("8003", "余额不足");
                }
                u.money -= cents;
                Withdrawal w = new Withdrawal();
                w.id = store.nextId();
                w.userId = u.userId;
                w.money = cents / 100.0;
                w.state = 2;
                w.ctime = System.currentTimeMillis();
                w.name = card.name;
                w.number = card.number;
                w.bank = card.bank;
                w.phone = card.phone;
                withdrawals.add(w);
                return Json.ok(null);
            }
        });

        // The older designer flow: finished orders' rebates, and the withdrawal records with their cards.
        server.route("/stylist/getWithdrawMoneyListByUserId.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            return Json.code(200, "成功", seeded(u, "rebates"));
        });
        server.route("/withdrawMoney/getWithdrawMoneyList.do", req -> {
            synchronized (store) {
                Store.User u = store.auth(req);
                if (u == null) {
                    return Json.code(301, "请先登录", null);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Withdrawal w : withdrawalsOf(u.userId)) {
                    rows.add(Json.map("id", w.id, "totalMoney", Math.round(w.money * 100),
                            "withdrawStatus", w.state == 1 ? 1 : 0, "ctime", w.ctime,
                            "bankCard", Json.map("owner", w.name, "openNumber", w.number, "openBank", w.bank,
                                    "cellphone", w.phone),
                            "receipt", new ArrayList<>()));
                }
                return Json.code(200, "成功", rows);
            }
        });

        // The credit limit: its total is the sum of its changes.
        server.route("/credit/getInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            JsonObject mine = seed.getAsJsonObject(String.valueOf(u.userId));
            JsonObject credit = mine != null && mine.has("credit") ? mine.getAsJsonObject("credit").deepCopy() : new JsonObject();
            credit.addProperty("moneyCount", sum(seeded(u, "creditRecords")));
            return Json.ok(credit);
        });
        server.route("/credit/getCount.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            return Json.ok(Json.map("moneyCount", sum(seeded(u, "creditRecords"))));
        });
        server.route("/credit/getMonryRecord.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            JsonArray all = seeded(u, "creditRecords");
            return Json.ok(Json.map("totalCount", all.size(), "recordList", page(list(all), req)));
        });
    }
}
