/*
 * Gson-mapped register reply: status code and message, then data with the new user id and a token.
 * The data has the same shape as the login reply without the one flag.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Register reply.
 */
public class RegisterInfoBean {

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

        /**
         * userId is a primitive int, so an absent key reads as 0 rather than null.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("token")
        private String token;

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }
    }
}
