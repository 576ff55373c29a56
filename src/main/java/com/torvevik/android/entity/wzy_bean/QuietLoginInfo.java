/*
 * Gson-mapped login reply: status code and message, then data with the user id, a token string and
 * the one flag.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Code login reply; one is true on the first login.
 */
public class QuietLoginInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("userId")
        private int userId;
        @SerializedName("token")
        private String token;
        /**
         * A missing one key leaves false, so only an explicit true marks the first login. The
         * getter isOne follows the JavaBean naming for a boolean.
         */
        @SerializedName("one")
        private boolean one;

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public boolean isOne() {
            return one;
        }
    }
}
