/*
 * Part of the API stand-in (see ApiServer): addresses, coupons, promotion codes and referred orders, seeded
 * from address.json beside it. Other areas read this state: the checkout and the livestock payment take the
 * chosen address (address, defaultAddress) and coupon (useVoucher).
 */
package com.torvevik.android.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AddressApi {
    /** A delivery address of a user. */
    public static class Address {
        public int id;
        public int userId;
        public String name;
        public String mobile;
        public String local;
        public String address;
        public boolean isDefault;
    }

    /** A coupon a user holds; money in cents, times in seconds; voucherStatus 0 unused, 1 used. */
    public static class Voucher {
        public int id;
        public int userId;
        public String voucherName;
        public int voucherAmount;
        public int voucherLimit;
        public long voucherBeginTime;
        public long voucherEndTime;
        public int voucherStatus;
    }

    /** A redeem code that gives one coupon, valid for some days from its redemption; single use. */
    public static class RedeemCode {
        public String code;
        public String voucherName;
        public int voucherAmount;
        public int voucherLimit;
        public int days;
        public int redeemedBy;
    }

    /** A promotion code a user applied for on behalf of a customer; times in ms; status 1 issued, 2 used. */
    public static class PromotionCode {
        public int id;
        public int userId;
        public String promotionCode;
        public String name;
        public String cellphone;
        public String address;
        public String community;
        public long startTime;
        public long endTime;
        public int status;
    }

    /** An order a customer placed with a promotion code; money in cents, createTime in seconds. */
    public static class ReferredOrder {
        public int id;
        public String promotionCode;
        public int status;
        public String name;
        public int amount;
        public int withdrawMoney;
        public int withdrawStatus;
        public long createTime;
    }

    public static final List<Address> ADDRESSES = new ArrayList<>();
    public static final List<Voucher> VOUCHERS = new ArrayList<>();
    public static final List<RedeemCode> REDEEM_CODES = new ArrayList<>();
    public static final List<PromotionCode> PROMOTION_CODES = new ArrayList<>();
    public static final List<ReferredOrder> REFERRED_ORDERS = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private AddressApi() {
    }

    /** The user's address with this id, or null. */
    public static synchronized Address address(int userId, int id) {
        for (Address a : ADDRESSES) {
            if (a.userId == userId && a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** The user's default address, or null. */
    public static synchronized Address defaultAddress(int userId) {
        for (Address a : ADDRESSES) {
            if (a.userId == userId && a.isDefault) {
                return a;
            }
        }
        return null;
    }

    /**
     * Uses the user's coupon on an order of orderCents: when it is theirs, unused, in date and the order
     * reaches its limit, marks it used and returns its value in cents; otherwise returns -1.
     */
    public static synchronized int useVoucher(int userId, int voucherId, int orderCents) {
        long now = System.currentTimeMillis() / 1000;
        for (Voucher v : VOUCHERS) {
            if (v.id == voucherId && v.userId == userId && v.voucherStatus == 0 && v.voucherBeginTime <= now
                    && now <= v.voucherEndTime && orderCents >= v.voucherLimit) {
                v.voucherStatus = 1;
                return v.voucherAmount;
            }
        }
        return -1;
    }

    private static void clearDefault(int userId) {
        for (Address a : ADDRESSES) {
            if (a.userId == userId) {
                a.isDefault = false;
            }
        }
    }

    /** Fills the address from the request's fields; false when one is missing or the phone is malformed. */
    private static boolean fill(Address a, ApiServer.Req req) {
        String name = req.p("name").trim(), mobile = req.p("mobile").trim();
        String local = req.p("local").trim(), address = req.p("address").trim();
        if (name.isEmpty() || !mobile.matches("1\\d{10}") || local.isEmpty() || address.isEmpty()) {
            return false;
        }
        a.name = name;
        a.mobile = mobile;
        a.local = local;
        a.address = address;
        if ("1".equals(req.p("isDefault"))) {
            clearDefault(a.userId);
        }
        a.isDefault = "1".equals(req.p("isDefault"));
        return true;
    }

    private static PromotionCode promotionCode(String code) {
        for (PromotionCode p : PROMOTION_CODES) {
            if (p.promotionCode.equals(code)) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> promotionJson(PromotionCode p) {
        return Json.map("id", p.id, "promotionCode", p.promotionCode, "name", p.name, "cellphone", p.cellphone,
                "address", p.address, "community", p.community, "startTime", p.startTime, "endTime", p.endTime,
                "status", p.status);
    }

    /** The referred orders placed with the promotion codes this user applied for. */
    private static List<ReferredOrder> referredOrders(int userId) {
        List<ReferredOrder> rows = new ArrayList<>();
        for (ReferredOrder o : REFERRED_ORDERS) {
            PromotionCode p = promotionCode(o.promotionCode);
            if (p != null && p.userId == userId) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static void seed() throws Exception {
        JsonObject seed;
        try (Reader r = new InputStreamReader(AddressApi.class.getResourceAsStream("address.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        long now = System.currentTimeMillis() / 1000, day = 86400;
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            ADDRESSES.add(Json.GSON.fromJson(e, Address.class));
        }
        for (JsonElement e : seed.getAsJsonArray("vouchers")) {
            Voucher v = Json.GSON.fromJson(e, Voucher.class);
            v.voucherBeginTime = now + e.getAsJsonObject().get("fromDays").getAsLong() * day;
            v.voucherEndTime = now + e.getAsJsonObject().get("toDays").getAsLong() * day;
            VOUCHERS.add(v);
        }
        for (JsonElement e : seed.getAsJsonArray("redeemCodes")) {
            REDEEM_CODES.add(Json.GSON.fromJson(e, RedeemCode.class));
        }
        for (JsonElement e : seed.getAsJsonArray("promotionCodes")) {
            PromotionCode p = Json.GSON.fromJson(e, PromotionCode.class);
            p.startTime = (now + e.getAsJsonObject().get("fromDays").getAsLong() * day) * 1000;
            p.endTime = (now + e.getAsJsonObject().get("toDays").getAsLong() * day) * 1000;
            PROMOTION_CODES.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("referredOrders")) {
            ReferredOrder o = Json.GSON.fromJson(e, ReferredOrder.class);
            o.createTime = now + e.getAsJsonObject().get("days").getAsLong() * day;
            REFERRED_ORDERS.add(o);
        }
    }

    static void register(final ApiServer server) throws Exception {
        final Store store = server.store;
        seed();

        // Addresses: the returnCode convention.
        server.route("/address/getAddress.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (AddressApi.class) {
                for (Address a : ADDRESSES) {
                    if (a.userId == u.userId) {
                        rows.add(Json.map("id", a.id, "userId", a.userId, "name", a.name, "mobile", a.mobile,
                                "local", a.local, "address", a.address, "isDefault", a.isDefault ? 1 : 0));
                    }
                }
            }
            return Json.ok(rows);
        });
        server.route("/address/add.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            synchronized (AddressApi.class) {
                Address a = new Address();
                a.userId = u.userId;
                if (!fill(a, req)) {
                    return Json.fail("1001", "收货信息不完整");
                }
                a.id = store.nextId();
                ADDRESSES.add(a);
                return Json.ok(Json.map("id", a.id));
            }
        });
        server.route("/address/update.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            synchronized (AddressApi.class) {
                Address a = address(u.userId, req.i("id"));
                if (a == null) {
                    return Json.fail("1004", "地址不存在");
                }
                return fill(a, req) ? Json.ok(null) : Json.fail("1001", "收货信息不完整");
            }
        });
        server.route("/address/delete.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
            }
            synchronized (AddressApi.class) {
                Address a = address(u.userId, req.i("id"));
                if (a == null) {
                    return Json.fail("1004", "地址不存在");
                }
                ADDRESSES.remove(a);
                return Json.ok(null);
            }
        });

        // Coupons: the older "code" convention (200 success, 301 not logged in).
        server.route("/user/getVoucher.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            List<Voucher> rows = new ArrayList<>();
            synchronized (AddressApi.class) {
                for (Voucher v : VOUCHERS) {
                    if (v.userId == u.userId && v.voucherStatus == 0) {
                        rows.add(v);
                    }
                }
            }
            return Json.code(200, "成功", rows);
        });
        server.route("/user/validateCode.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            synchronized (AddressApi.class) {
                for (RedeemCode c : REDEEM_CODES) {
                    if (c.code.equalsIgnoreCase(req.p("code").trim())) {
                        if (c.redeemedBy != 0) {
                            return Json.code(243, "该兑换码已被兑换", null);
                        }
                        c.redeemedBy = u.userId;
                        Voucher v = new Voucher();
                        v.id = store.nextId();
                        v.userId = u.userId;
                        v.voucherName = c.voucherName;
                        v.voucherAmount = c.voucherAmount;
                        v.voucherLimit = c.voucherLimit;
                        v.voucherBeginTime = System.currentTimeMillis() / 1000;
                        v.voucherEndTime = v.voucherBeginTime + c.days * 86400L;
                        VOUCHERS.add(v);
                        return Json.code(200, "兑换成功", null);
                    }
                }
            }
            return Json.code(242, "兑换码不存在", null);
        });

        // Promotion codes and the orders placed with them.
        server.route("/promotionCode/addPromotionCode.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            String phone = req.p("cellphone").trim();
            if (req.p("name").trim().isEmpty() || req.p("address").trim().isEmpty() || req.p("community").trim().isEmpty()) {
                return Json.code(400, "申请信息不完整", null);
            }
            if (store.userByName(phone) == null) {
                return Json.code(248, "该手机号未注册", null);
            }
            long now = System.currentTimeMillis();
            synchronized (AddressApi.class) {
                for (PromotionCode p : PROMOTION_CODES) {
                    if (p.cellphone.equals(phone) && p.status == 1 && p.startTime <= now && now <= p.endTime) {
                        return Json.code(249, "该手机号已存在有效优惠码", null);
                    }
                }
                PromotionCode p = new PromotionCode();
                p.id = store.nextId();
                p.userId = u.userId;
                do {
                    p.promotionCode = "TV" + Integer.toString(36 * 36 * 36 + RANDOM.nextInt(35 * 36 * 36 * 36), 36).toUpperCase();
                } while (promotionCode(p.promotionCode) != null);
                p.name = req.p("name").trim();
                p.cellphone = phone;
                p.address = req.p("address").trim();
                p.community = req.p("community").trim();
                p.startTime = now;
                p.endTime = now + 90L * 86400 * 1000;
                p.status = 1;
                PROMOTION_CODES.add(p);
                Map<String, Object> reply = Json.code(200, "申请成功", null);
                reply.put("promotionCode", p.promotionCode);
                return reply;
            }
        });
        server.route("/promotionCode/getPromotionCodeRecord.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (AddressApi.class) {
                for (PromotionCode p : PROMOTION_CODES) {
                    if (p.userId == u.userId) {
                        rows.add(0, promotionJson(p));
                    }
                }
            }
            return Json.code(200, "成功", rows);
        });
        server.route("/stylist/getReceiptListByUserId.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (AddressApi.class) {
                for (ReferredOrder o : referredOrders(u.userId)) {
                    rows.add(Json.map("id", o.id, "status", o.status, "createTime", o.createTime,
                            "totalMoney", o.amount, "withdrawMoney", o.withdrawMoney));
                }
            }
            return Json.code(200, "成功", rows);
        });
        // A referred order for its designer (OrderRecordDetailActivity), else the user's own order (OrderApi).
        server.route("/user/getReceiptInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            synchronized (AddressApi.class) {
                for (ReferredOrder o : referredOrders(u.userId)) {
                    if (o.id == req.i("receiptId")) {
                        Map<String, Object> reply = Json.code(200, "成功", null);
                        reply.put("receipt", Json.map("id", o.id, "status", o.status, "name", o.name,
                                "amount", o.amount, "createTime", o.createTime,
                                "withdrawMoney", Json.map("totalMoney", o.withdrawMoney, "withdrawStatus", o.withdrawStatus),
                                "promotionCode", promotionJson(promotionCode(o.promotionCode))));
                        return reply;
                    }
                }
            }
            Map<String, Object> own = OrderApi.receiptInfo(store, u, req.i("receiptId"));
            return own != null ? own : Json.code(229, "订单不存在", null);
        });
    }
}
