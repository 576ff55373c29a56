/*
 * Holds a login reply: a result code, a token string and an Info record of user details. There are
 * no setters, so once an instance is built its values change only through reflection or code in
 * these classes.
 */
package com.torvevik.android.entity;

public class LoginThirdPart {

    private int code;
    private LoginThirdPart.Info info;
    private String token;

    public int getCode() {
        return code;
    }

    public Info getInfo() {
        return info;
    }

    public String getToken() {
        return token;
    }

    public static class Info {

        int id;
        String uid;
        String username;
        String headUrl;
        /**
         * Money is an int here, so fractional amounts cannot be held.
         */
        int userMoney;
        long createTime;
        String phone;

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public int getUserMoney() {
            return userMoney;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }
    }
}
