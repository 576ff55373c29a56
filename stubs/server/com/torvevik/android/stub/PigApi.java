/* Part of the API stand-in (see ApiServer): livestock batches, orders, holdings, gifts, delivery and counsellors. */
package com.torvevik.android.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PigApi {
    /** A livestock order; once paid it is a holding. */
    public static class Order {
        public int id;
        public int userId;
        public String orderNumber;
        public int batchId;
        public int bizType;
        public int count;
        public double price;
        public String invoice;
        public String name;
        public String phone;
        public String address;
        public long time;
        public long overTime;
        public long payTime;
        /** 0 unpaid, 1 paid, 6 closed (cancelled or not paid in time). */
        public int state;
        public int remainCount;
        public int preCount;
        public BigDecimal confirm = BigDecimal.ZERO;
        public BigDecimal over = BigDecimal.ZERO;
        /** The gift: 0 none, 1 to be sent, 2 sent, 3 received. */
        public int giftStatus;
        public String giftExpressName = "";
        public String waybill = "";
        final List<Map<String, Object>> preCuts = new ArrayList<>();

        public double total() {
            return price * count;
        }
    }

    static final String NOT_VERIFIED = "5003";
    static final String UNPAID_ORDER = "5004";
    static final String OUT_OF_STOCK = "5001";
    static final String REFUSED = "5006";

    public static final List<Order> ORDERS = new ArrayList<>();
    /** Counsellor applications by user id: 0 under review, 1 approved, 2 refused. */
    public static final Map<Integer, Integer> APPLICATIONS = new HashMap<>();
    /** Stock left by batch id. */
    static final Map<Integer, Integer> STOCK = new HashMap<>();
    static JsonObject seed;

    private PigApi() {
    }

    static void register(final ApiServer server) throws Exception {
        final Store store = server.store;
        try (Reader r = new InputStreamReader(PigApi.class.getResourceAsStream("pig.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("batches")) {
            STOCK.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("stock").getAsInt());
        }

        // The livestock home page: batches a page at a time, the banner, the business types.
        server.route("/getCubs/getCublist.do", req -> {
            int page = Math.max(1, req.i("pageNum")), size = Math.max(1, req.i("numPerPage"));
            List<JsonElement> all = new ArrayList<>();
            seed.getAsJsonArray("batches").forEach(all::add);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
                JsonObject b = all.get(k).getAsJsonObject();
                JsonObject type = bizType(b.get("bizType").getAsInt());
                rows.add(Json.map("id", b.get("id").getAsInt(), "title", b.get("title").getAsString(),
                        "subtitle", b.get("subtitle").getAsString(), "batch", String.valueOf(b.get("batch").getAsInt()),
                        "pigImg", img(b), "beginPrice", GoodsApi.price(b.get("price").getAsDouble()),
                        "presentCount", stock(b), "bizTypeInfo", type.get("bizTypeInfo").getAsString(),
                        "contractIntroduce", type.get("contractIntroduce").getAsString()));
            }
            return Json.ok(Json.map("currentPage", page, "pageCount", (all.size() + size - 1) / size,
                    "totalCount", all.size(), "recordList", rows));
        });
        server.route("/getCubs/getPic.do", req -> Json.ok(seed.getAsJsonArray("banner")));
        server.route("/getCubs/getBreed.do", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("bizTypes")) {
                JsonObject t = e.getAsJsonObject();
                rows.add(Json.map("bizType", t.get("bizType").getAsInt(), "bizTypeInfo", t.get("bizTypeInfo").getAsString(),
                        "contractIntroduce", t.get("contractIntroduce").getAsString()));
            }
            return Json.ok(rows);
        });

        // One batch, and the buyer's state for a business type (real-name verification is ProfileApi's).
        server.route("/pigSpecies/getPig.do", req -> {
            JsonObject b = batch(req.i("breedId"));
            if (b == null) {
                return Json.fail("5002", "该批次不存在");
            }
            JsonObject type = bizType(b.get("bizType").getAsInt());
            List<String> pictures = new ArrayList<>();
            pictures.add(img(b));
            pictures.add(img(b).replace(".png", "-farm.png"));
            return Json.ok(Json.map("id", b.get("id").getAsInt(), "title", b.get("title").getAsString(),
                    "subtitle", b.get("subtitle").getAsString(), "batch", b.get("batch").getAsInt(),
                    "pigIntroduce", b.get("title").getAsString() + "，" + b.get("subtitle").getAsString()
                            + "，期满每头交割额度￥" + GoodsApi.price(b.get("endPrice").getAsDouble()) + "。",
                    "info", "第" + b.get("batch").getAsInt() + "批 " + b.get("term").getAsInt() + "个月",
                    "presentTerm", b.get("term").getAsInt(), "pigImg", img(b), "orderImg", pictures,
                    "presentCount", stock(b), "presentPrice", b.get("price").getAsDouble(),
                    "cityWarehouse", "http://api.shop.example/img/pig-warehouse.png", "priceChangeImg", null,
                    "contractUrl", type.get("contractUrl").getAsString(), "bizType", b.get("bizType").getAsInt(),
                    "ourPhone", seed.get("ourPhone").getAsString(), "goodsId", b.get("goodsId").getAsInt()));
        });
        server.route("/pigSpecies/confirmOrder.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            Order unpaid = unpaid(u.userId, req.i("bizType"));
            if (unpaid != null) {
                return Json.result(UNPAID_ORDER, "您有未支付的订单", unpaid.orderNumber);
            }
            if (u.idCard == null) {
                return Json.result(NOT_VERIFIED, "请先实名认证", "");
            }
            return Json.ok(contract(req.i("bizType")));
        });

        // Ordering and paying.
        server.route("/pigSpecies/getOrderInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            if (u.idCard == null) {
                return Json.fail(NOT_VERIFIED, "请先实名认证");
            }
            return Json.ok(Json.map("realName", u.realName, "idCard", u.idCard,
                    "goodsInfo", gift(store, req.i("goodsId")), "addressInfo", address(store, u.userId)));
        });
        server.route("/pigSpecies/submitOrder.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            JsonObject b = batch(req.i("pigId"));
            int count = req.i("count");
            if (u.idCard == null) {
                return Json.fail(NOT_VERIFIED, "请先实名认证");
            }
            if (b == null || b.get("bizType").getAsInt() != req.i("bizType") || count < 1
                    || req.p("address").trim().isEmpty() || req.p("name").trim().isEmpty()) {
                return Json.fail(REFUSED, "订单信息有误");
            }
            if (!String.valueOf(b.get("batch").getAsInt()).equals(req.p("batch"))
                    || new BigDecimal(b.get("price").getAsString()).compareTo(decimal(req.p("price"))) != 0) {
                return Json.fail(REFUSED, "该批次价格已变动，请重新下单");
            }
            synchronized (PigApi.class) {
                if (unpaid(u.userId, req.i("bizType")) != null) {
                    return Json.fail(UNPAID_ORDER, "您有未支付的订单");
                }
                int left = STOCK.get(b.get("id").getAsInt());
                if (count > left) {
                    return Json.fail(OUT_OF_STOCK, "库存不足，剩余" + left);
                }
                STOCK.put(b.get("id").getAsInt(), left - count);
                Order o = new Order();
                o.id = store.nextId();
                o.userId = u.userId;
                o.time = System.currentTimeMillis();
                o.orderNumber = "LS" + o.time + o.id;
                o.overTime = o.time + seed.get("payMinutes").getAsLong() * 60000;
                o.batchId = b.get("id").getAsInt();
                o.bizType = b.get("bizType").getAsInt();
                o.count = count;
                o.price = b.get("price").getAsDouble();
                o.invoice = req.p("invoice");
                o.name = req.p("name");
                o.phone = req.p("phone");
                o.address = req.p("address");
                ORDERS.add(o);
                return Json.ok(charge(o));
            }
        });
        server.route("/pigSpecies/rePay.do", req -> {
            Order o = own(store, req, req.i("orderId"));
            if (o == null || o.state != 0) {
                return Json.fail(REFUSED, "订单不可支付");
            }
            if (decimal(req.p("totalPrice")).compareTo(BigDecimal.valueOf(o.total()).setScale(2, BigDecimal.ROUND_HALF_UP)) != 0) {
                return Json.fail(REFUSED, "订单金额有误");
            }
            return Json.ok(charge(o));
        });
        server.route("/pigSpecies/finishOrder.do", req -> {
            Order o = own(store, req, req.i("id"));
            if (o == null || o.state != 0) {
                return Json.fail(REFUSED, "订单不可支付");
            }
            if (!OrderApi.ALIPAY_PAID.contains(o.orderNumber)) {
                return Json.fail(REFUSED, "支付宝未收到该订单的付款");
            }
            o.state = 1;
            o.payTime = System.currentTimeMillis();
            o.remainCount = o.count;
            o.giftStatus = batch(o.batchId).get("goodsId").getAsInt() > 0 ? 1 : 0;
            return Json.ok(null);
        });
        server.route("/pigSpecies/noPayOrders.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            Order o = null;
            synchronized (PigApi.class) {
                for (Order each : ORDERS) {
                    if (each.userId == u.userId && each.orderNumber.equals(req.p("orderNumber"))) {
                        o = each;
                    }
                }
            }
            if (o == null) {
                return Json.fail(REFUSED, "订单不存在");
            }
            if (state(o) != 0) {
                // paid, cancelled or no longer payable: no unpaid order to show
                return Json.ok("");
            }
            JsonObject b = batch(o.batchId);
            return Json.ok(Json.map("id", o.id, "orderNumber", o.orderNumber, "orderName", o.name, "phone", o.phone,
                    "address", o.address, "realName", u.realName, "idCard", u.idCard, "pigTitle", b.get("title").getAsString(),
                    "pigSubtitle", b.get("subtitle").getAsString(), "pigImg", img(b), "count", o.count, "price", o.price,
                    "totalPrice", o.total(), "time", o.time, "overTime", o.overTime, "invoice", o.invoice,
                    "goodsInfo", gift(store, b.get("goodsId").getAsInt())));
        });
        server.route("/pigSpecies/deleteOrder.do", req -> {
            Order o = own(store, req, req.i("id"));
            if (o == null || state(o) != 0) {
                return Json.fail(REFUSED, "订单不可取消");
            }
            close(o);
            return Json.ok(null);
        });
        server.route("/pigSpecies/del.do", req -> {
            Order o = own(store, req, req.i("id"));
            if (o == null) {
                return Json.fail(store.auth(req) == null ? UserApi.NOT_LOGGED_IN : REFUSED, "订单不存在");
            }
            if (state(o) == 1) {
                return Json.fail(REFUSED, "已支付的订单不能删除");
            }
            synchronized (PigApi.class) {
                close(o);
                ORDERS.remove(o);
            }
            return Json.ok(null);
        });

        // Holdings, their gift, early delivery.
        server.route("/pigSpecies/pigList.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (PigApi.class) {
                for (int k = ORDERS.size() - 1; k >= 0; k--) {
                    Order o = ORDERS.get(k);
                    if (o.userId == u.userId && (req.p("bizType").isEmpty() || o.bizType == req.i("bizType"))) {
                        rows.add(holding(store, o));
                    }
                }
            }
            return Json.ok(rows);
        });
        server.route("/pigGift/getInfo.do", req -> {
            Order o = own(store, req, req.i("orderId"));
            if (o == null) {
                return Json.fail(store.auth(req) == null ? UserApi.NOT_LOGGED_IN : REFUSED, "订单不存在");
            }
            if (o.giftStatus == 0) {
                return Json.fail(REFUSED, "该订单没有礼包");
            }
            Map<String, Object> g = gift(store, batch(o.batchId).get("goodsId").getAsInt());
            String[] states = {"", "待发货", "已发货", "已收货"};
            return Json.ok(Json.map("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsImg", g.get("img"),
                    "goodsSalePrice", g.get("goodsSalePrice"), "name", o.name, "phone", o.phone, "address", o.address,
                    "orderNumber", o.orderNumber, "giftStatus", o.giftStatus, "giftStatusStr", states[o.giftStatus],
                    "giftExpressName", o.giftExpressName, "waybill", o.waybill));
        });
        server.route("/pigGift/finish.do", req -> {
            Order o = own(store, req, req.i("orderId"));
            if (o == null || o.giftStatus != 2) {
                return Json.fail(store.auth(req) == null ? UserApi.NOT_LOGGED_IN : REFUSED, "礼包尚未发货");
            }
            o.giftStatus = 3;
            return Json.ok(null);
        });
        server.route("/pigSpecies/preCut.do", req -> {
            Order o = own(store, req, req.i("orderId"));
            if (o == null || state(o) != 1) {
                return Json.fail(store.auth(req) == null ? UserApi.NOT_LOGGED_IN : REFUSED, "该订单不能交割");
            }
            JsonObject b = batch(o.batchId);
            int count = req.i("count");
            BigDecimal endPrice = new BigDecimal(b.get("endPrice").getAsString());
            BigDecimal ratio = new BigDecimal(b.get("proportion").getAsString());
            BigDecimal amount = endPrice.multiply(BigDecimal.valueOf(count));
            BigDecimal confirm = amount.multiply(ratio).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal over = amount.subtract(confirm).setScale(2, BigDecimal.ROUND_HALF_UP);
            synchronized (PigApi.class) {
                if (count < 1 || count > o.remainCount) {
                    return Json.fail(REFUSED, "可交割数量为" + o.remainCount);
                }
                if (decimal(req.p("ratio")).compareTo(ratio) != 0 || decimal(req.p("deliveryAmount")).compareTo(amount) != 0
                        || decimal(req.p("confirm")).compareTo(confirm) != 0 || decimal(req.p("over")).compareTo(over) != 0) {
                    return Json.fail(REFUSED, "交割金额有误");
                }
                o.remainCount -= count;
                o.preCount++;
                o.confirm = o.confirm.add(confirm);
                o.over = o.over.add(over);
                o.preCuts.add(Json.map("ctime", System.currentTimeMillis(), "count", count,
                        "endPriceStr", endPrice.setScale(2).toPlainString(), "totalEndPriceStr", amount.setScale(2).toPlainString(),
                        "preRatio", percent(ratio), "endRatio", percent(BigDecimal.ONE.subtract(ratio)),
                        "comfirm", confirm.toPlainString(), "over", over.toPlainString(),
                        "contractUrl", bizType(o.bizType).get("normalContractUrl").getAsString() + "&order=" + o.orderNumber
                                + "&record=" + (o.preCount)));
            }
            return Json.ok(null);
        });
        server.route("/pigSpecies/preCutRecord.do", req -> {
            Order o = own(store, req, req.i("orderId"));
            if (o == null) {
                return Json.fail(store.auth(req) == null ? UserApi.NOT_LOGGED_IN : REFUSED, "订单不存在");
            }
            synchronized (PigApi.class) {
                return Json.ok(new ArrayList<>(o.preCuts));
            }
        });

        // Trusteeship counsellors.
        final JsonObject counselor = seed.getAsJsonObject("counselor");
        server.route("/counselor/getIntroductionUrl.do", req -> Json.ok(Json.map("introduction", counselor.get("introduction").getAsString())));
        server.route("/counselor/getAgreementUrl.do", req -> Json.ok(Json.map("agreement", counselor.get("agreement").getAsString())));
        server.route("/counselor/judge.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            return Json.ok(conditions(store, u));
        });
        server.route("/counselor/apply.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            Map<String, Object> c = conditions(store, u);
            if (u.idCard == null || (int) c.get("isCanApply") == 0) {
                return Json.fail(REFUSED, "暂不满足申请条件");
            }
            if (req.p("consignee").trim().isEmpty() || req.p("consigneePhone").trim().isEmpty() || req.p("address").trim().isEmpty()) {
                return Json.fail(REFUSED, "请填写收货地址");
            }
            synchronized (PigApi.class) {
                Integer status = APPLICATIONS.get(u.userId);
                if (status != null && status != 2) {
                    return Json.fail(REFUSED, "已提交过申请");
                }
                APPLICATIONS.put(u.userId, 0);
            }
            return Json.ok(null);
        });
        server.route("/counselor/getApplyInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            synchronized (PigApi.class) {
                return Json.ok(Json.map("status", APPLICATIONS.get(u.userId)));
            }
        });
    }

    static JsonObject batch(int id) {
        for (JsonElement e : seed.getAsJsonArray("batches")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject bizType(int bizType) {
        for (JsonElement e : seed.getAsJsonArray("bizTypes")) {
            if (e.getAsJsonObject().get("bizType").getAsInt() == bizType) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String contract(int bizType) {
        JsonObject type = bizType(bizType);
        return type == null ? "" : type.get("contractUrl").getAsString();
    }

    static String img(JsonObject b) {
        return "http://api.shop.example/img/pig-batch" + b.get("id").getAsInt() + ".png";
    }

    static synchronized int stock(JsonObject b) {
        return STOCK.get(b.get("id").getAsInt());
    }

    static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.valueOf(-1);
        }
    }

    static String percent(BigDecimal ratio) {
        return ratio.multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "%";
    }

    /** The gift goods (a goods of the shop's catalogue), or null when the batch has none. */
    static Map<String, Object> gift(Store store, int goodsId) {
        JsonObject g = goodsId > 0 ? store.goods(goodsId) : null;
        if (g == null) {
            return null;
        }
        String poster = g.get("poster").getAsString();
        return Json.map("goodsId", goodsId, "goodsName", g.get("title").getAsString(), "goodsSalePrice", g.get("price").getAsDouble(),
                "img", poster.startsWith("http") ? poster : "http://api.shop.example/" + poster);
    }

    /** The user's default address (AddressApi), as getOrderInfo.do gives it, or null. */
    static Map<String, Object> address(Store store, int userId) {
        AddressApi.Address a = AddressApi.defaultAddress(userId);
        return a == null ? null : Json.map("name", a.name, "mobile", a.mobile, "local", a.local, "address", a.address);
    }

    /** What the app's Alipay call gets: the order and its charge. */
    static Map<String, Object> charge(Order o) {
        JsonObject b = batch(o.batchId);
        String charge = Json.GSON.toJson(Json.map("order_no", o.orderNumber, "amount", Math.round(o.total() * 100),
                "subject", b.get("title").getAsString() + " x" + o.count, "time_expire", o.overTime / 1000));
        return Json.map("orderId", o.id, "totalPrice", o.total(), "time", o.time, "chargeJson", charge);
    }

    /** The state now: an unpaid order past its time is closed and its stock goes back. */
    static synchronized int state(Order o) {
        if (o.state == 0 && System.currentTimeMillis() > o.overTime) {
            close(o);
        }
        return o.state;
    }

    static synchronized void close(Order o) {
        if (o.state == 0) {
            STOCK.put(o.batchId, STOCK.get(o.batchId) + o.count);
            o.state = 6;
        }
    }

    static synchronized Order unpaid(int userId, int bizType) {
        for (Order o : new ArrayList<>(ORDERS)) {
            if (o.userId == userId && o.bizType == bizType && state(o) == 0) {
                return o;
            }
        }
        return null;
    }

    /** The logged-in user's order with this id, or null. */
    static synchronized Order own(Store store, ApiServer.Req req, int id) {
        Store.User u = store.auth(req);
        for (Order o : ORDERS) {
            if (u != null && o.id == id && o.userId == u.userId) {
                return o;
            }
        }
        return null;
    }

    static Map<String, Object> holding(Store store, Order o) {
        JsonObject b = batch(o.batchId);
        JsonObject type = bizType(o.bizType);
        int state = state(o);
        int term = b.get("term").getAsInt();
        // an order not paid shows its order time and the end it would have
        long bought = o.payTime > 0 ? o.payTime : o.time;
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(bought);
        end.add(Calendar.MONTH, term);
        long endTime = end.getTimeInMillis();
        Calendar now = Calendar.getInstance();
        Calendar paid = Calendar.getInstance();
        paid.setTimeInMillis(bought);
        int months = o.payTime == 0 ? 0 : Math.min(term, (now.get(Calendar.YEAR) - paid.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - paid.get(Calendar.MONTH));
        if (state == 1 && System.currentTimeMillis() > endTime) {
            state = 3;
        }
        Map<String, Object> g = gift(store, b.get("goodsId").getAsInt());
        double present = b.get("price").getAsDouble();
        return Json.map("id", o.id, "pigId", o.batchId, "pigName", b.get("title").getAsString(), "orderNumber", o.orderNumber,
                "goodsId", g == null ? 0 : g.get("goodsId"), "goodsName", g == null ? "" : g.get("goodsName"),
                "goodsImg", g == null ? "" : g.get("img"), "state", state, "batch", b.get("batch").getAsInt(),
                "count", o.count, "price", o.price, "priceStr", GoodsApi.price(o.price), "totalPrice", o.total(),
                "totalPriceStr", GoodsApi.price(o.total()), "presentPrice", present, "presentPriceStr", GoodsApi.price(present),
                "presentTotalPrice", present * o.count, "presentTotalPriceStr", GoodsApi.price(present * o.count),
                "term", months, "presentTerm", term, "saleLimit", term, "time", o.time, "payTime", bought,
                "endTime", endTime, "remainCount", o.remainCount, "preCount", o.preCount,
                "proportion", b.get("proportion").getAsDouble(), "endPrice", b.get("endPrice").getAsDouble(),
                "endPriceStr", GoodsApi.price(b.get("endPrice").getAsDouble()),
                "totalPreCutPriceStr", o.confirm.setScale(2).toPlainString(), "confirm", o.confirm.setScale(2).toPlainString(),
                "over", o.over.setScale(2).toPlainString(),
                "buyContractUrl", type.get("contractUrl").getAsString() + "&order=" + o.orderNumber,
                "contractUrl", type.get("contractUrl").getAsString() + "&order=" + o.orderNumber,
                "normalContractUrl", type.get("normalContractUrl").getAsString() + "&order=" + o.orderNumber);
    }

    /** What the user has spent: paid livestock orders and paid shop orders. */
    static double spent(Store store, int userId) {
        double sum = 0;
        synchronized (PigApi.class) {
            for (Order o : ORDERS) {
                if (o.userId == userId && o.state == 1) {
                    sum += o.total();
                }
            }
        }
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if (o.userId == userId && o.state >= 2 && o.state <= 4) {
                    sum += o.amount;
                }
            }
        }
        return sum;
    }

    /** The counsellor conditions: direct invitees, own spending and the invitees' spending against the limits. */
    static Map<String, Object> conditions(Store store, Store.User u) {
        JsonObject c = seed.getAsJsonObject("counselor");
        List<Store.User> direct = new ArrayList<>(), indirect = new ArrayList<>();
        synchronized (store) {
            for (Store.User x : store.users) {
                if (u.ownCode != null && u.ownCode.equals(x.useCode)) {
                    direct.add(x);
                }
            }
            for (Store.User x : store.users) {
                for (Store.User d : direct) {
                    if (d.ownCode != null && d.ownCode.equals(x.useCode)) {
                        indirect.add(x);
                    }
                }
            }
        }
        double self = spent(store, u.userId), sub = 0;
        for (Store.User d : direct) {
            sub += spent(store, d.userId);
        }
        for (Store.User d : indirect) {
            sub += spent(store, d.userId);
        }
        int directLimit = c.get("directNuLimit").getAsInt();
        double selfLimit = c.get("expenditureSelfLimit").getAsDouble(), subLimit = c.get("expenditureSubLimit").getAsDouble();
        boolean can = direct.size() >= directLimit && self >= selfLimit && sub >= subLimit;
        String content = "直推人数 " + direct.size() + "/" + directLimit + " 人；个人消费 ￥" + GoodsApi.price(self) + "/￥"
                + GoodsApi.price(selfLimit) + "；团队消费 ￥" + GoodsApi.price(sub) + "/￥" + GoodsApi.price(subLimit)
                + (can ? "。已满足申请条件" : "。暂未满足申请条件");
        return Json.map("directNu", direct.size(), "directNuLimit", directLimit, "indirectNu", indirect.size(),
                "expenditureSelf", self, "expenditureSelfLimit", selfLimit, "expenditureSub", sub,
                "expenditureSubLimit", subLimit, "isRealName", u.idCard == null ? 0 : 1, "isCanApply", can ? 1 : 0,
                "babrriPhone", c.get("phone").getAsString(), "content", content);
    }
}
