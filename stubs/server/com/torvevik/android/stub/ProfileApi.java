/*
 * Part of the API stand-in (see ApiServer): uploads (OSS token and PUT, Base64 pictures), real-name
 * verification, feedback, messages, about and service, invites and share texts, the order badges and
 * designers; seeded from profile.json beside it.
 */
package com.torvevik.android.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProfileApi {
    /** A message; userId 0 goes to every user. */
    public static class Note {
        public int id;
        public int userId;
        public String title;
        public String content;
    }

    /** A designer's verification (certificationStatus 0 none, 1 under review, 2 refused, 3 passed); money in cents. */
    public static class Stylist {
        public int id;
        public int userId;
        public int certificationStatus;
        public long ctime;
        public String stylistCardUrl;
        public String stylistCertificateUrl;
        public String businessLicenseUrl;
        public long totalMoney;
        public long withdrawMoney;
    }

    /** MarkConstant: a message read (1) or not yet (2). */
    private static final int READ = 1, UNREAD = 2;
    public static final List<Note> NOTES = new CopyOnWriteArrayList<>();
    /** Ids of the messages each user has read. */
    public static final Map<Integer, Set<Integer>> READ_BY = new ConcurrentHashMap<>();
    public static final Map<Integer, Stylist> STYLISTS = new ConcurrentHashMap<>();
    /** Feedback texts by user id, oldest first. */
    public static final Map<Integer, List<String>> FEEDBACK = new ConcurrentHashMap<>();
    /** When each user joined (ms): seeded, else when the stand-in first saw the user. */
    private static final Map<Integer, Long> JOINED = new ConcurrentHashMap<>();
    private static JsonObject seed;

    private ProfileApi() {
    }

    private static Map<String, Object> notLoggedIn() {
        return Json.fail(UserApi.NOT_LOGGED_IN, "请先登录");
    }

    private static List<Store.User> invitees(Store store, Store.User of) {
        List<Store.User> rows = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users) {
                if (of.ownCode != null && of.ownCode.equalsIgnoreCase(u.useCode)) {
                    rows.add(u);
                }
            }
        }
        return rows;
    }

    private static long joined(Store.User u) {
        return JOINED.computeIfAbsent(u.userId, k -> System.currentTimeMillis());
    }

    /** The picture a Base64 field carries, stored under /img/upload/; null when it is no picture. */
    static String storeBase64(String base64, String name) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String path = "img/upload/" + name + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        Images.UPLOADS.put("/" + path, bytes);
        return path;
    }

    /** GB 11643: 17 digits, then a check character computed from them. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * weights[k];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static void register(final ApiServer server) throws Exception {
        final Store store = server.store;
        try (Reader r = new InputStreamReader(ProfileApi.class.getResourceAsStream("profile.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        long now = System.currentTimeMillis(), day = 86400000L;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            Store.User u = Json.GSON.fromJson(e, Store.User.class);
            JOINED.put(u.userId, now + e.getAsJsonObject().get("joinedDays").getAsLong() * day);
            store.users.add(u);
        }
        for (JsonElement e : seed.getAsJsonArray("stylists")) {
            Stylist s = Json.GSON.fromJson(e, Stylist.class);
            s.id = s.userId;
            s.ctime = (now + e.getAsJsonObject().get("days").getAsLong() * day) / 1000;
            STYLISTS.put(s.userId, s);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            NOTES.add(Json.GSON.fromJson(e, Note.class));
        }

        // uploads: the OSS token names the key to PUT (served back from /img/upload/), Base64 pictures
        server.route("/oss/token.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.result(UserApi.NOT_LOGGED_IN, "请先登录", Json.map("status", 301));
            }
            String fileName = "img/upload/oss" + u.userId + "-" + UUID.randomUUID().toString().replace("-", "");
            Images.PUT_ALLOWED.add("/" + fileName);
            return Json.ok(Json.map("status", 200, "fileName", fileName, "download", "http://api.shop.example/" + fileName,
                    "accessKeyId", "STS.stand-in", "accessKeySecret", UUID.randomUUID().toString(),
                    "securityToken", UUID.randomUUID().toString(), "endpoint", "http://oss.shop.example",
                    "bucketName", "shop-upload"));
        });
        server.route("/user/uploadCommentPic.do", req -> {
            if (store.auth(req) == null) {
                return Json.map("code", 301, "url", null);
            }
            String path = storeBase64(req.p("baseStr"), "pic");
            return path == null ? Json.map("code", 400, "url", null) : Json.map("code", 200, "url", path);
        });

        // real-name verification (VerifiedActivity); data is the address of the contract made out to that name
        server.route("/pigSpecies/authentication.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            }
            String id = req.p("idCard").trim().toUpperCase(), name = req.p("userRealName").trim();
            if (!validIdCard(id) || !name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
                return Json.fail("5005", "身份证号码或姓名不正确");
            }
            synchronized (store) {
                for (Store.User other : store.users) {
                    if (other != u && id.equals(other.idCard)) {
                        return Json.fail("5010", "该身份证已被其他账号认证");
                    }
                }
                if (u.idCard != null && !u.idCard.equals(id)) {
                    return Json.fail("5010", "您已完成实名认证");
                }
                u.idCard = id;
                u.realName = name;
            }
            return Json.ok("http://api.shop.example/pigSpecies/contract.html?breedId=" + req.i("breedId")
                    + "&realName=" + URLEncoder.encode(name, "UTF-8"));
        });

        server.route("/feedback/add.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            } else if (req.p("content").trim().isEmpty()) {
                return Json.fail("1001", "反馈内容不能为空");
            } else if (req.p("content").trim().length() > 200) {
                return Json.fail("1001", "反馈内容不能超过200字");
            }
            FEEDBACK.computeIfAbsent(u.userId, k -> new CopyOnWriteArrayList<>()).add(req.p("content").trim());
            return Json.ok(null);
        });

        // messages: the user's own and those to everyone, newest first
        server.route("/message/getMessageList.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            }
            Set<Integer> read = READ_BY.getOrDefault(u.userId, Collections.<Integer>emptySet());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Note n : NOTES) {
                if (n.userId == 0 || n.userId == u.userId) {
                    rows.add(0, Json.map("id", n.id, "title", n.title, "content", n.content,
                            "status", read.contains(n.id) ? READ : UNREAD));
                }
            }
            int size = Math.max(1, req.i("numPerPage")), from = Math.max(0, req.i("pageNum") - 1) * size;
            return Json.ok(Json.map("recordList", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        });
        server.route("/message/readMessage.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            }
            for (Note n : NOTES) {
                if (n.id == req.i("id") && (n.userId == 0 || n.userId == u.userId)) {
                    READ_BY.computeIfAbsent(u.userId, k -> ConcurrentHashMap.newKeySet()).add(n.id);
                    return Json.ok(null);
                }
            }
            return Json.fail("1011", "消息不存在");
        });

        // about and service
        server.route("/front/getAboutUs.do", req -> Json.code(200, "成功", seed.get("aboutUs").getAsString()));
        server.route("/front/getClientInfo.do", req -> Json.code(200, "成功", Json.map("kfMobile", seed.get("kfMobile").getAsString())));
        server.route("/common/getShare.do", req -> {
            // a signed-in user shares a link that carries the own invite code
            Store.User u = store.auth(req);
            JsonObject share = seed.getAsJsonObject("share");
            String code = u == null ? "" : u.ownCode;
            return Json.ok(Json.map("ShareParamSubject", share.get("subject").getAsString(),
                    "ShareParamBody", String.format(share.get("body").getAsString(), code),
                    "ShareParamImg", share.get("img").getAsString(),
                    "ShareParamUrl", share.get("url").getAsString() + (u == null ? "" : "?code=" + code)));
        });

        // invites: invitees are the users whose useCode is the user's ownCode
        server.route("/user/getMyUserCodeInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            }
            return Json.ok(Json.map("nickName", u.nickName, "img", u.img, "ownInvitationCode", u.ownCode,
                    "count", invitees(store, u).size()));
        });
        server.route("/user/getOtherUserCodeInfo.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User i : invitees(store, u)) {
                rows.add(Json.map("nickName", i.nickName, "img", i.img, "btime", joined(i), "count", invitees(store, i).size()));
            }
            int size = Math.max(1, req.i("numPerPage")), from = Math.max(0, req.i("pageNum") - 1) * size;
            return Json.ok(Json.map("recordList", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        });
        server.route("/user/getMyInviter.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User i : invitees(store, u)) {
                for (Store.User second : invitees(store, i)) {
                    rows.add(Json.map("nickName", second.nickName, "img", second.img, "btime", joined(second)));
                }
            }
            return Json.ok(Json.map("otherInviterList", rows));
        });

        // designers
        server.route("/stylist/getStylistInfoByUserId.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            Stylist s = STYLISTS.get(u.userId);
            return Json.code(200, "成功", Json.map("Stylist", s, "totalMoney", s == null ? 0 : s.totalMoney,
                    "withdrawMoney", s == null ? 0 : s.withdrawMoney));
        });
        server.route("/stylist/authentication.do", req -> {
            Store.User u = store.auth(req);
            if (u == null) {
                return Json.code(301, "请先登录", null);
            }
            String card = req.p("stylistCard"), cert = req.p("stylistCertificate"), license = req.p("businessLicense");
            for (String picture : new String[]{card, cert, license}) {
                if (!Images.UPLOADS.containsKey("/" + picture)) {
                    return Json.code(400, "请上传身份证、职业认证与营业执照", null);
                }
            }
            Stylist s = STYLISTS.computeIfAbsent(u.userId, k -> new Stylist());
            synchronized (s) {
                if (s.certificationStatus == 1 || s.certificationStatus == 3) {
                    return Json.code(402, s.certificationStatus == 1 ? "认证正在审核" : "已通过认证", null);
                }
                s.id = s.userId = u.userId;
                s.certificationStatus = 1;
                s.ctime = System.currentTimeMillis() / 1000;
                s.stylistCardUrl = card;
                s.stylistCertificateUrl = cert;
                s.businessLicenseUrl = license;
            }
            return Json.code(200, "提交成功", null);
        });
    }
}
