/* Part of the API stand-in (see ApiServer): users, log-in sessions, SMS codes, passwords, third-party sign-in and profiles. */
package com.torvevik.android.stub;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UserApi {
    /** returnCode for "not logged in" (LoginHelper.unLoginCode). */
    static final String NOT_LOGGED_IN = "996";
    private static final String MOBILE = "1[3-9]\\d{9}";
    /** The SMS codes "sent" by sms/send.do, by phone number; the last one sent is the one that counts. */
    public static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** The keys user/forgetVerify.do hands out for user/alterPwd.do, by phone number. */
    private static final Map<String, String> RESET_KEYS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    /** Whether code is the one last sent to phone; a matching code is used up. */
    private static boolean takeCode(String phone, String code) {
        return !code.isEmpty() && SMS_CODES.remove(phone, code);
    }

    private static Store.User newUser(Store store, String loginName, String password, String uid) {
        Store.User u = new Store.User();
        u.userId = store.nextId();
        u.loginName = loginName;
        u.password = password;
        u.uid = uid;
        u.ownCode = String.format("TV%04d", u.userId);
        synchronized (store) {
            store.users.add(u);
        }
        return u;
    }

    private static Store.User userBy(Store store, String field, String value) {
        synchronized (store) {
            for (Store.User u : store.users) {
                String v = field.equals("uid") ? u.uid : u.ownCode;
                if (!value.isEmpty() && value.equalsIgnoreCase(v)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** {"returnCode":"0000",...,"data":{"userId","token"}} with userId and token also at the top (RegisterRequest reads them there). */
    private static Map<String, Object> session(Store.User u) {
        Map<String, Object> reply = Json.ok(Json.map("userId", u.userId, "token", u.token));
        reply.put("userId", u.userId);
        reply.put("token", u.token);
        return reply;
    }

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.route("/login/loginByPwd.do", req -> {
            Store.User u = store.userByName(req.p("loginName"));
            if (u == null || u.password.isEmpty() || !u.password.equals(req.p("password"))) {
                return Json.fail("1002", "账号或密码错误");
            }
            return Json.ok(Json.map("userId", u.userId, "token", store.logIn(u)));
        });
        server.route("/user/getInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(NOT_LOGGED_IN, "请先登录");
            }
            return Json.ok(Json.map("userId", u.userId, "loginName", u.loginName, "nickName", u.nickName,
                    "img", u.img, "ownCode", u.ownCode, "useCode", u.useCode, "state", u.idCard == null ? 0 : 1,
                    "userMoneyStr", String.format("%.2f", u.money / 100.0), "hasPwd", !u.password.isEmpty()));
        });
        server.route("/sms/send.do", req -> {
            String phone = req.p("loginName"), flag = req.p("flag");
            boolean known = store.userByName(phone) != null;
            if (!phone.matches(MOBILE)) {
                return Json.fail("1001", "请输入正确的手机号码");
            } else if (flag.equals("REGIST") && known) {
                return Json.fail("1002", "手机号已被注册");
            } else if (flag.equals("FORGET") && !known) {
                return Json.fail("1003", "手机号码未注册");
            } else if (!flag.matches("REGIST|FORGET|LOGIN")) {
                return Json.fail("1005", "未知的验证码类型");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS_CODES.put(phone, code);
            System.out.println("API stand-in: SMS " + flag + " code " + code + " sent to " + phone);
            return Json.ok(null);
        });
        server.route("/regist/regist.do", req -> {
            String phone = req.p("loginName");
            if (!phone.matches(MOBILE) || req.p("password").isEmpty()) {
                return Json.fail("1001", "手机号或密码格式不正确");
            } else if (store.userByName(phone) != null) {
                return Json.fail("1002", "手机号已被注册");
            } else if (!takeCode(phone, req.p("code"))) {
                return Json.fail("1004", "验证码错误");
            }
            Store.User u = store.auth(req);
            if (u != null && (u.loginName == null || u.loginName.isEmpty())) {
                // a signed-in third-party account without a phone: the phone is bound to it
                u.loginName = phone;
                u.password = req.p("password");
            } else {
                u = newUser(store, phone, req.p("password"), "");
                store.logIn(u);
            }
            return session(u);
        });
        server.route("/login/loginByCode.do", req -> {
            String phone = req.p("loginName");
            if (!phone.matches(MOBILE) || !takeCode(phone, req.p("code"))) {
                return Json.fail("1004", "验证码错误");
            }
            Store.User u = store.userByName(phone);
            boolean first = u == null;
            if (first) {
                u = newUser(store, phone, "", "");
            }
            return Json.ok(Json.map("userId", u.userId, "token", store.logIn(u), "one", first));
        });
        server.route("/login/logout.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (store) {
                u.token = "";
            }
            return Json.ok(null);
        });
        server.route("/front/regByUid.do", req -> {
            if (req.p("uid").isEmpty()) {
                return Json.code(400, "缺少第三方账号", null);
            } else if (userBy(store, "uid", req.p("uid")) != null) {
                return Json.code(205, "账号已注册", null);
            }
            Store.User u = newUser(store, null, "", req.p("uid"));
            u.nickName = req.p("nickname");
            u.img = req.p("headUrl");
            return Json.code(200, "注册成功", null);
        });
        server.route("/front/loginByUid.do", req -> {
            Store.User u = userBy(store, "uid", req.p("uid"));
            if (u == null) {
                return Json.code(404, "账号未注册", null);
            }
            Map<String, Object> reply = Json.code(200, "登录成功", Json.map("id", u.userId, "uid", u.uid,
                    "username", u.nickName, "headUrl", u.img, "userMoney", u.money / 100,
                    "phone", u.loginName == null ? "" : u.loginName));
            reply.put("token", store.logIn(u));
            return reply;
        });
        server.route("/user/saveInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(NOT_LOGGED_IN, "请先登录");
            }
            String nick = req.params.containsKey("nickName") ? req.p("nickName").trim() : null;
            String img = req.params.containsKey("img") ? req.p("img") : null;
            Store.User upline = req.params.containsKey("userCode") ? userBy(store, "ownCode", req.p("userCode").trim()) : null;
            if (nick != null && nick.isEmpty()) {
                return Json.fail("1007", "昵称不能为空");
            } else if (req.params.containsKey("userCode") && (upline == null || upline == u)) {
                return Json.fail("1008", "邀请码不存在");
            } else if (upline != null && !u.useCode.isEmpty()) {
                return Json.fail("1008", "已填写过邀请码");
            }
            if (img != null && !img.startsWith("http")) {
                // a picture sent as Base64 (an uploaded one comes as its address)
                img = ProfileApi.storeBase64(img, "avatar" + u.userId);
                if (img == null) {
                    return Json.fail("1009", "图片格式不正确");
                }
            }
            u.nickName = nick != null ? nick : u.nickName;
            u.img = img != null ? img : u.img;
            u.useCode = upline != null ? upline.ownCode : u.useCode;
            return Json.ok(null);
        });
        server.route("/user/updatePassword.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.fail(NOT_LOGGED_IN, "请先登录");
            } else if (!u.password.equals(req.p("oldPasswd"))) {
                return Json.fail("1006", "原密码错误");
            } else if (req.p("newPasswd").isEmpty()) {
                return Json.fail("1001", "新密码不能为空");
            }
            u.password = req.p("newPasswd");
            return Json.ok(null);
        });
        server.route("/user/forgetVerify.do", req -> {
            String phone = req.p("loginName");
            if (store.userByName(phone) == null) {
                return Json.fail("1003", "手机号码未注册");
            } else if (!takeCode(phone, req.p("code"))) {
                return Json.fail("1004", "验证码错误");
            }
            String key = UUID.randomUUID().toString().replace("-", "");
            RESET_KEYS.put(phone, key);
            return Json.ok(Json.map("tempkey", key));
        });
        server.route("/user/alterPwd.do", req -> {
            String phone = req.p("loginName");
            Store.User u = store.userByName(phone);
            if (u == null || !RESET_KEYS.remove(phone, req.p(phone + "tempkey"))) {
                return Json.fail("1010", "验证已失效，请重新获取验证码");
            } else if (req.p("password").isEmpty()) {
                return Json.fail("1001", "新密码不能为空");
            }
            u.password = req.p("password");
            return Json.ok(Json.map("token", store.logIn(u)));
        });
        server.route("/front/getUserAgreement.do", req ->
                Json.code(200, "成功", store.obj("config").get("agreement").getAsString()));
        server.route("/protocol/register.html", req -> new ApiServer.Reply(200, "text/html;charset=UTF-8",
                ("<html><body><pre>" + store.obj("config").get("agreement").getAsString() + "</pre></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }
}
