/* Part of the API stand-in (see ApiServer): its state, in memory, seeded from data.json beside it. */
package com.torvevik.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    /** A user of the shop. The password is kept as the app sends it. */
    public static class User {
        public int userId;
        public String loginName;
        public String password = "";
        public String nickName = "";
        public String img = "";
        public String ownCode;
        public String useCode = "";
        public String uid = "";
        public String token = "";
        public int money;
        /** The verified real name; null until real-name verification passes. */
        public String realName;
        /** The verified ID number (pigSpecies/authentication.do); null until then. */
        public String idCard;
    }

    /** A row of a user's cart. */
    public static class CartRow {
        public int id;
        public int userId;
        public int goodsId;
        public int ruleId;
        public int count;
    }

    /** An order (receipt) of the shop, made at checkout. Money in yuan, times in milliseconds. */
    public static class Order {
        public int id;
        public int userId;
        public String orderNo;
        /** 1 unpaid, 2 paid (to ship), 3 shipped, 4 received, 11 cancelled */
        public int state;
        public long ctime;
        public long payTime;
        public double amount;
        public String payMethod;
        public String name;
        public String mobile;
        public String address;
        public String local;
        public String memo;
        /** the invoice as JSON {type, orderCheck, code}, or null */
        public String invoice;
        public String companyNo;
        public String waybillNumber;
        public boolean commented;
        public boolean deleted;
        public List<OrderLine> lines = new ArrayList<>();
    }

    /** One goods line of an order: the spec (rule) bought, its unit price and count. */
    public static class OrderLine {
        public int goodsId;
        public String goodsName;
        public String img;
        public int ruleId;
        public String ruleInfo;
        public int cartId;
        public int count;
        public double price;
    }

    /** The seed: catalogue, configuration and the other fixed data. */
    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    public final List<CartRow> carts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(Json.GSON.fromJson(e, User.class));
        }
    }

    static Store load() throws Exception {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        }
    }

    public JsonObject obj(String name) {
        return seed.getAsJsonObject(name);
    }

    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** The goods of the catalogue with this id, or null. */
    public JsonObject goods(int goodsId) {
        for (JsonElement e : list("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized User userByName(String loginName) {
        for (User u : users) {
            if (u.loginName != null && u.loginName.equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose id and token the request's common fields carry, or null when not logged in. */
    public synchronized User auth(ApiServer.Req req) {
        for (User u : users) {
            if (!u.token.isEmpty() && u.token.equals(req.p("token")) && String.valueOf(u.userId).equals(req.p("userId"))) {
                return u;
            }
        }
        return null;
    }

    /** Starts a session: a fresh token for the user. */
    public synchronized String logIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    public synchronized List<CartRow> cartOf(int userId) {
        List<CartRow> rows = new ArrayList<>();
        for (CartRow row : carts) {
            if (row.userId == userId) {
                rows.add(row);
            }
        }
        return rows;
    }
}
