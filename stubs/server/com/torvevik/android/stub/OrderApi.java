/*
 * Part of the API stand-in (see ApiServer): the cart, checkout and orders (an Alipay order stays unpaid until
 * Alipay reports it paid), logistics companies and traces, reviews, returns and refunds; seeded from orders.json.
 * Orders are kept in Store; the newer calls answer in the returnCode convention, the older ones ("user/...",
 * "front/...") in the code convention with money in cents and times in seconds.
 */
package com.torvevik.android.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderApi {
    /** An application for one goods line: type 1 return, 2 exchange, 3 refund; status 1 applied, 2 under way, 3 refused, 4 done. */
    public static class Refund {
        public int id;
        public int userId;
        public int receiptId;
        public int goodsId;
        public int ruleId;
        public int type;
        public int status;
        /** cents */
        public long money;
        public long ctime;
        public String reason;
        public String companyNo;
        public String waybillNumber;
    }

    public static final List<Refund> REFUNDS = new ArrayList<>();
    /** Order numbers Alipay reports paid: none, unless a test pays by code of its own. */
    public static final Set<String> ALIPAY_PAID = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> COMPANIES = new LinkedHashMap<>();
    /** Each waybill's traces by "company code:waybill number", oldest first: [time, station]. */
    private static final Map<String, List<String[]>> TRACES = new HashMap<>();
    private static final String NOT_LOGGED_IN = "请先登录";

    private OrderApi() {
    }

    /** The merchant ships a paid order; the courier records that it took the parcel. */
    public static synchronized boolean ship(Store store, int orderId, String companyNo, String waybillNumber) {
        Store.Order o = order(store, 0, orderId);
        if (o == null || o.state != 2 || !COMPANIES.containsKey(companyNo) || waybillNumber.isEmpty()) {
            return false;
        }
        o.state = 3;
        o.companyNo = companyNo;
        o.waybillNumber = waybillNumber;
        trace(companyNo, waybillNumber, COMPANIES.get(companyNo) + " 已收取快件");
        return true;
    }

    private static void trace(String companyNo, String waybillNumber, String station) {
        String key = companyNo + ":" + waybillNumber;
        if (!TRACES.containsKey(key)) {
            TRACES.put(key, new ArrayList<String[]>());
        }
        TRACES.get(key).add(new String[]{new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), station});
    }

    /** The order with this id, the user's own when userId is not 0, and not deleted; or null. */
    private static Store.Order order(Store store, int userId, int id) {
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if (o.id == id && !o.deleted && (userId == 0 || o.userId == userId)) {
                    return o;
                }
            }
        }
        return null;
    }

    private static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    /** "first | second" of a spec rule, as the goods detail screen writes it. */
    private static String ruleInfo(JsonObject goods, JsonObject rule) {
        JsonObject specs = goods.getAsJsonObject("specs");
        return GoodsApi.codeName(specs.getAsJsonArray("firstCodeSet"), rule.get("firstCode").getAsString()) + " | "
                + GoodsApi.codeName(specs.getAsJsonArray("secondCodeSet"), rule.get("secondCode").getAsString());
    }

    /** The goods lines as the newer calls give them: {"payMsg":[...]} with unit prices in yuan. */
    private static String payMsg(Store.Order o) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            lines.add(Json.map("goodsId", l.goodsId, "goodsName", l.goodsName, "goodsSmallUrl", l.img, "ruleId", l.ruleId,
                    "ruleInfo", l.ruleInfo, "cartId", l.cartId, "count", l.count, "price", l.price,
                    "amount", cents(l.price * l.count) / 100.0));
        }
        return Json.GSON.toJson(Json.map("payMsg", lines));
    }

    /** One line as the older calls give it, with its return state; price in cents for the whole count. */
    private static Map<String, Object> oldLine(Store.Order o, Store.OrderLine l) {
        String[] spec = l.ruleInfo.split(" \\| ", 2);
        Refund last = null;
        for (Refund r : REFUNDS) {
            if (r.receiptId == o.id && r.goodsId == l.goodsId && r.ruleId == l.ruleId && r.type != 3) {
                last = r;
            }
        }
        return Json.map("goodsId", l.goodsId, "goodsName", l.goodsName, "goodsSmallUrl", l.img, "goodsColorStyleId", l.ruleId,
                "goodsColor", spec[0], "colorName", spec[0], "goodsStyle", spec.length > 1 ? spec[1] : "",
                "goodsAmount", l.count, "price", cents(l.price * l.count),
                "returnType", last == null ? "0" : String.valueOf(last.type), "returnStatus", last == null ? "0" : String.valueOf(last.status));
    }

    private static Map<String, Object> receipt(Store.Order o) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            lines.add(oldLine(o, l));
        }
        return Json.map("id", o.id, "userId", o.userId, "status", o.state, "showStatus", o.state, "name", o.name,
                "address", o.local + o.address, "amount", cents(o.amount), "netAmount", cents(o.amount),
                "payJson", Json.GSON.toJson(Json.map("payMsg", lines)), "createTime", o.ctime / 1000, "payTime", o.payTime / 1000,
                "fapiao", o.invoice, "memo", o.memo, "companyNo", o.companyNo, "waybillNumber", o.waybillNumber);
    }

    /** user/getReceiptInfo.do (AddressApi's, which also serves referred orders) for the user's own order, or null. */
    public static Map<String, Object> receiptInfo(Store store, Store.User u, int receiptId) {
        Store.Order o = order(store, u.userId, receiptId);
        if (o == null) {
            return null;
        }
        synchronized (OrderApi.class) {
            Map<String, Object> reply = Json.code(200, "成功", null);
            reply.put("receipt", receipt(o));
            reply.put("voucher", null);
            return reply;
        }
    }

    /** The order string handed to Alipay's PayTask. */
    private static String payString(Store.Order o) throws Exception {
        String biz = Json.GSON.toJson(Json.map("out_trade_no", o.orderNo, "total_amount", GoodsApi.price(o.amount),
                "subject", o.lines.get(0).goodsName, "product_code", "QUICK_MSECURITY_PAY"));
        // The order string carries no sign or timestamp parameter, though Alipay's app-pay order
        // string requires both, so Alipay itself would refuse this string; the order leaves state
        // 1 only through /pay/finish.do, once its number is in ALIPAY_PAID.
        return "app_id=stand-in&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
    }

    private static void seed(Store store) throws Exception {
        JsonObject seed;
        try (Reader r = new InputStreamReader(OrderApi.class.getResourceAsStream("orders.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            COMPANIES.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("traces").entrySet()) {
            List<String[]> list = new ArrayList<>();
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                list.add(new String[]{t.getAsJsonArray().get(0).getAsString(), t.getAsJsonArray().get(1).getAsString()});
            }
            TRACES.put(e.getKey(), list);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            store.orders.add(Json.GSON.fromJson(e, Store.Order.class));
        }
        for (JsonElement e : seed.getAsJsonArray("refunds")) {
            REFUNDS.add(Json.GSON.fromJson(e, Refund.class));
        }
    }

    static void register(final ApiServer server) throws Exception {
        final Store store = server.store;
        seed(store);

        // the cart (goods/insertCart.do is GoodsApi's)
        server.route("/goods/getMyCart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.CartRow row : store.cartOf(u.userId)) {
                JsonObject g = store.goods(row.goodsId);
                JsonObject r = GoodsApi.rule(g, row.ruleId);
                String[] spec = ruleInfo(g, r).split(" \\| ");
                rows.add(Json.map("id", row.id, "goodsId", row.goodsId, "ruleId", row.ruleId, "count", row.count,
                        "goodsName", g.get("title").getAsString(), "description", g.get("subTitle").getAsString(),
                        "goodsInfo", spec[1] + " " + spec[0], "img", GoodsApi.abs(r.get("img").getAsString()),
                        "priceStr", GoodsApi.price(r.get("price").getAsDouble())));
            }
            return Json.ok(rows);
        });
        server.route("/goods/deleteCart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            synchronized (store) {
                for (Store.CartRow row : store.cartOf(u.userId)) {
                    if (row.id == req.i("id")) {
                        store.carts.remove(row);
                        return Json.ok(null);
                    }
                }
            }
            return Json.fail("1001", "购物车中没有这件商品");
        });
        server.route("/goods/editCart.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            synchronized (store) {
                for (Store.CartRow row : store.cartOf(u.userId)) {
                    if (row.id == req.i("id") && row.goodsId == req.i("goodsId")) {
                        JsonObject r = GoodsApi.rule(store.goods(row.goodsId), req.i("ruleId"));
                        if (r == null) {
                            return Json.fail("1002", "请选择商品规格");
                        }
                        int count = req.i("count");
                        if (count < 1 || count > r.get("count").getAsInt()) {
                            return Json.fail("1004", "库存不足");
                        }
                        row.ruleId = req.i("ruleId");
                        row.count = count;
                        return Json.ok(null);
                    }
                }
            }
            return Json.fail("1001", "购物车中没有这件商品");
        });

        // checkout: the order is made unpaid; Alipay's answer decides whether it gets paid
        server.route("/pay/submit.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            if (!req.p("payMethod").equals("alipay") && !req.p("payMethod").equals("wx")) {
                return Json.fail("1001", "不支持的支付方式");
            }
            Store.Order o = new Store.Order();
            JsonArray wanted;
            int voucherId;
            try {
                JsonObject payMsg = new JsonParser().parse(req.p("payMsg")).getAsJsonObject();
                wanted = payMsg.getAsJsonArray("payMsg");
                voucherId = payMsg.has("voucherId") ? payMsg.get("voucherId").getAsInt() : 0;
            } catch (RuntimeException e) {
                return Json.fail("1003", "请选择商品");
            }
            for (JsonElement e : wanted) {
                JsonObject m = e.getAsJsonObject();
                JsonObject g = store.goods(m.get("goodsId").getAsInt());
                JsonObject r = g == null ? null : GoodsApi.rule(g, m.get("ruleId").getAsInt());
                if (r == null) {
                    return Json.fail("1002", "商品不存在");
                }
                Store.OrderLine l = new Store.OrderLine();
                l.goodsId = g.get("goodsId").getAsInt();
                l.goodsName = g.get("title").getAsString();
                l.img = GoodsApi.abs(r.get("img").getAsString());
                l.ruleId = r.get("id").getAsInt();
                l.ruleInfo = ruleInfo(g, r);
                l.cartId = m.has("cartId") ? m.get("cartId").getAsInt() : 0;
                l.count = m.get("count").getAsInt();
                l.price = r.get("price").getAsDouble();
                if (l.count < 1 || l.count > r.get("count").getAsInt()) {
                    return Json.fail("1004", l.goodsName + " 库存不足");
                }
                o.lines.add(l);
                o.amount += l.price * l.count;
            }
            if (o.lines.isEmpty()) {
                return Json.fail("1003", "请选择商品");
            }
            o.name = req.p("name").trim();
            o.mobile = req.p("mobile").trim();
            o.address = req.p("address").trim();
            o.local = req.p("local").trim();
            if (o.name.isEmpty() || !o.mobile.matches("1\\d{10}") || o.address.isEmpty()) {
                return Json.fail("1005", "请填写收货地址");
            }
            int type = req.i("Type");
            if (type == 1 && req.p("code").trim().isEmpty()) {
                return Json.fail("1006", "请填写纳税人识别号");
            }
            if (type == 0 || type == 1) {
                o.invoice = Json.GSON.toJson(Json.map("type", type, "orderCheck", req.p("orderCheck"), "code", type == 1 ? req.p("code") : null));
            }
            // the price the buyer was shown: the goods' own, less the chosen coupon (AddressApi's), used up here
            long total = cents(o.amount), coupon = 0;
            synchronized (AddressApi.class) {
                for (AddressApi.Voucher v : AddressApi.VOUCHERS) {
                    coupon = v.id == voucherId && v.userId == u.userId ? v.voucherAmount : coupon;
                }
            }
            if (!req.p("amount").matches("\\d+(\\.\\d+)?") || cents(Double.parseDouble(req.p("amount"))) != total - coupon) {
                return Json.fail("1007", "订单金额有误");
            }
            if (voucherId != 0 && AddressApi.useVoucher(u.userId, voucherId, (int) total) < 0) {
                return Json.fail("1008", "优惠券无法使用");
            }
            o.amount = (total - coupon) / 100.0;
            o.memo = req.p("memo").trim().isEmpty() ? null : req.p("memo").trim();
            o.payMethod = req.p("payMethod");
            o.userId = u.userId;
            o.state = 1;
            o.ctime = System.currentTimeMillis();
            synchronized (store) {
                o.id = store.nextId();
                o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.ctime)) + o.id;
                store.orders.add(o);
                for (Store.OrderLine l : o.lines) {
                    store.carts.removeIf(row -> row.userId == u.userId && row.id == l.cartId);
                }
            }
            return Json.ok(Json.map("orderNo", o.orderNo, "receiptId", o.id, "payString", payString(o)));
        });
        server.route("/pay/repay.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            if (o == null || o.state != 1) {
                return Json.fail("1008", o == null ? "订单不存在" : "订单无需支付");
            }
            return Json.ok(Json.map("payString", payString(o)));
        });
        // the app's word that Alipay answered 9000: the order is paid only when Alipay has it paid
        server.route("/pay/finish.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            synchronized (store) {
                for (Store.Order o : store.orders) {
                    if (o.userId == u.userId && o.orderNo.equals(req.p("orderNo")) && o.state == 1 && ALIPAY_PAID.contains(o.orderNo)) {
                        o.state = 2;
                        o.payTime = System.currentTimeMillis();
                        return Json.ok(null);
                    }
                }
            }
            return Json.fail("1009", "订单未支付");
        });

        // orders, newest first
        server.route("/receipt/getList.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            int page = Math.max(1, req.i("pageNum")), size = Math.max(1, req.i("numPerPage")), state = req.i("state");
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                int k = 0;
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order o = store.orders.get(i);
                    if (o.userId == u.userId && !o.deleted && (state == -1 || o.state == state)
                            && k++ >= (page - 1) * size && rows.size() < size) {
                        rows.add(Json.map("id", o.id, "state", o.state, "ctime", String.valueOf(o.ctime), "payMsg", payMsg(o),
                                "companyName", COMPANIES.get(String.valueOf(o.companyNo)), "companyNo", o.companyNo,
                                "waybillNumber", o.waybillNumber));
                    }
                }
            }
            return Json.ok(Json.map("recordList", rows));
        });
        server.route("/receipt/getInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            if (o == null) {
                return Json.fail("1008", "订单不存在");
            }
            return Json.ok(Json.map("id", o.id, "orderNo", o.orderNo, "state", o.state, "ctime", String.valueOf(o.ctime),
                    "amount", o.amount, "payMsg", payMsg(o), "name", o.name, "mobile", o.mobile, "address", o.local + o.address,
                    "memo", o.memo, "invoice", o.invoice, "companyName", COMPANIES.get(String.valueOf(o.companyNo)),
                    "companyNo", o.companyNo, "waybillNumber", o.waybillNumber));
        });
        server.route("/receipt/delete.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            if (o == null || o.state == 2 || o.state == 3) {
                return Json.fail("1008", o == null ? "订单不存在" : "订单进行中，不能删除");
            }
            o.deleted = true;
            return Json.ok(null);
        });
        server.route("/receipt/receive.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            if (o == null || o.state != 3) {
                return Json.fail("1008", o == null ? "订单不存在" : "订单未发货");
            }
            o.state = 4;
            return Json.ok(null);
        });

        // the older order calls, used for reviews and after-sale
        server.route("/user/getAllReceipt.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            List<Store.Order> mine = new ArrayList<>();
            synchronized (store) {
                for (Store.Order o : store.orders) {
                    if (o.userId == u.userId && !o.deleted) {
                        mine.add(0, o);
                    }
                }
            }
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (OrderApi.class) {
                for (Store.Order o : mine) {
                    all.add(receipt(o));
                }
            }
            Map<String, Object> reply = Json.code(200, "成功", null);
            reply.put("allReceipt", all);
            return reply;
        });
        server.route("/user/getReceiptComment.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            if (o == null || o.state != 4) {
                return Json.code(229, "订单不存在或未收货", null);
            }
            List<Map<String, Object>> slots = new ArrayList<>();
            for (int k = 0; !o.commented && k < o.lines.size(); k++) {
                slots.add(Json.map("id", k + 1, "commentTypeId", o.lines.get(k).goodsId));
            }
            return Json.code(200, "成功", slots);
        });
        server.route("/user/addGoodsComment.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            if (o == null || o.state != 4 || o.commented) {
                return Json.code(229, "订单不能评价", null);
            }
            JsonArray given = new JsonParser().parse(req.p("commentJson")).getAsJsonObject().getAsJsonArray("commentJson");
            if (given.size() != o.lines.size()) {
                return Json.code(400, "请评价每件商品", null);
            }
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : given) {
                JsonObject c = e.getAsJsonObject();
                int slot = c.get("id").getAsInt();
                String content = c.has("commentContent") && !c.get("commentContent").isJsonNull() ? c.get("commentContent").getAsString().trim() : "";
                if (slot < 1 || slot > o.lines.size() || o.lines.get(slot - 1).goodsId != c.get("commentTypeId").getAsInt() || content.isEmpty()) {
                    return Json.code(400, "评价内容有误", null);
                }
                JsonArray pics = new JsonArray();
                for (String pic : (c.has("commentPic") && !c.get("commentPic").isJsonNull() ? c.get("commentPic").getAsString() : "").split(";")) {
                    if (pic.startsWith(GoodsApi.abs(""))) {
                        pics.add(pic.substring(GoodsApi.abs("").length()));
                    }
                }
                JsonObject made1 = new JsonObject();
                made1.addProperty("goodsId", c.get("commentTypeId").getAsInt());
                made1.addProperty("userId", u.userId);
                made1.addProperty("username", u.nickName);
                made1.addProperty("headUrl", u.img);
                made1.addProperty("content", content);
                made1.add("pics", pics);
                made1.addProperty("time", System.currentTimeMillis() / 1000);
                made1.addProperty("reply", "");
                made1.addProperty("replyTime", 0);
                made.add(made1);
            }
            synchronized (store) {
                for (JsonObject c : made) {
                    c.addProperty("id", store.nextId());
                    store.goods(c.remove("goodsId").getAsInt()).getAsJsonArray("comments").add(c);
                }
                o.commented = true;
            }
            return Json.code(200, "成功", null);
        });

        // logistics traces of a waybill (as the courier's query answers: info is JSON text)
        server.route("/front/getOrderTracesByJson.do", req -> {
            List<String[]> traces;
            synchronized (OrderApi.class) {
                traces = TRACES.get(req.p("companyNo") + ":" + req.p("waybillNumber"));
                if (traces == null) {
                    return Json.code(229, "暂无物流信息", null);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] t : traces) {
                    list.add(Json.map("AcceptTime", t[0], "AcceptStation", t[1]));
                }
                return Json.code(200, "成功", Json.GSON.toJson(Json.map("ShipperCode", req.p("companyNo"),
                        "LogisticCode", req.p("waybillNumber"), "Traces", list)));
            }
        });

        // returns, exchanges and refunds
        server.route("/user/returnOrExchangeReceipt.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            Store.Order o = order(store, u.userId, req.i("receiptId"));
            int type = req.i("type");
            // a refund before shipping, a return or exchange once received
            if (o == null || type < 1 || type > 3 || o.state != (type == 3 ? 2 : 4)) {
                return Json.code(229, "订单当前不能申请售后", null);
            }
            JsonObject msg = new JsonParser().parse(req.p("payMsg")).getAsJsonObject();
            Store.OrderLine line = null;
            for (Store.OrderLine l : o.lines) {
                if (l.goodsId == msg.get("goodsId").getAsInt()
                        && (line == null || l.ruleId == (msg.has("goodsColorStyleId") ? msg.get("goodsColorStyleId").getAsInt() : 0))) {
                    line = l;
                }
            }
            long money = type == 2 ? 0 : req.i("money");
            if (line == null || req.p("refundReason").trim().isEmpty()
                    || (type != 2 && (money <= 0 || money > cents(line.price * line.count)))) {
                return Json.code(400, "申请内容有误", null);
            }
            if (type != 3 && (!COMPANIES.containsKey(req.p("companyNo")) || req.p("waybillNumber").trim().isEmpty())) {
                return Json.code(400, "请填写物流公司和运单号", null);
            }
            synchronized (OrderApi.class) {
                for (Refund r : REFUNDS) {
                    if (r.receiptId == o.id && r.goodsId == line.goodsId && r.ruleId == line.ruleId && r.status != 3) {
                        return Json.code(400, "该商品已申请售后", null);
                    }
                }
                Refund r = new Refund();
                r.id = store.nextId();
                r.userId = u.userId;
                r.receiptId = o.id;
                r.goodsId = line.goodsId;
                r.ruleId = line.ruleId;
                r.type = type;
                r.status = 1;
                r.money = money;
                r.ctime = System.currentTimeMillis();
                r.reason = req.p("refundReason").trim();
                if (type != 3) {
                    r.companyNo = req.p("companyNo");
                    r.waybillNumber = req.p("waybillNumber").trim();
                    trace(r.companyNo, r.waybillNumber, COMPANIES.get(r.companyNo) + " 已收取退回的快件");
                }
                REFUNDS.add(r);
            }
            return Json.code(200, "成功", null);
        });
        server.route("/user/getAllReceiptRefund.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (OrderApi.class) {
                for (int i = REFUNDS.size() - 1; i >= 0; i--) {
                    Refund r = REFUNDS.get(i);
                    Store.Order o = order(store, 0, r.receiptId);
                    for (Store.OrderLine l : o == null || r.userId != u.userId || r.type == 3 ? new ArrayList<Store.OrderLine>() : o.lines) {
                        if (l.goodsId == r.goodsId && l.ruleId == r.ruleId) {
                            rows.add(Json.map("id", r.id, "receiptId", r.receiptId, "goodId", r.goodsId, "type", r.type,
                                    "status", r.status, "money", r.money, "ctime", r.ctime, "payMsg", Json.GSON.toJson(oldLine(o, l)),
                                    "companyNo", r.companyNo, "waybillNumber", r.waybillNumber));
                        }
                    }
                }
            }
            Map<String, Object> reply = Json.code(200, "成功", null);
            reply.put("data", rows);
            return reply;
        });
        // the buyer confirms that a return on its way back is done
        server.route("/user/affirmReturnOrExchange.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            synchronized (OrderApi.class) {
                for (Refund r : REFUNDS) {
                    if (r.id == req.i("receiptRefundId") && r.userId == u.userId && r.status == 2) {
                        r.status = 4;
                        return Json.code(200, "成功", null);
                    }
                }
            }
            return Json.code(229, "退换货单不存在或未在处理中", null);
        });
        // money given back: finished returns and refunds
        server.route("/user/getAllReceiptRefundHistory.do", req -> {
            Store.User u = store.auth(req);
            if (u == null || u.userId != req.i("userId")) {
                return Json.code(301, NOT_LOGGED_IN, null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (OrderApi.class) {
                for (int i = REFUNDS.size() - 1; i >= 0; i--) {
                    Refund r = REFUNDS.get(i);
                    if (r.userId == u.userId && r.type != 2 && r.status == 4) {
                        rows.add(Json.map("id", r.id, "userId", r.userId, "receiptId", r.receiptId, "refundReason", r.reason,
                                "money", r.money, "ctime", r.ctime, "status", r.status));
                    }
                }
            }
            return Json.code(200, "成功", rows);
        });
    }
}
