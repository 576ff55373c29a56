/* Part of the API stand-in (see ApiServer): users, log-in sessions and profiles. */
package com.torvevik.android.stub;

final class UserApi {
    /** returnCode for "not logged in" (LoginHelper.unLoginCode). */
    static final String NOT_LOGGED_IN = "996";

    private UserApi() {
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
                    "img", u.img, "ownCode", u.ownCode, "useCode", u.useCode, "state", 1,
                    "userMoneyStr", String.format("%.2f", u.money / 100.0), "hasPwd", !u.password.isEmpty()));
        });
    }
}
