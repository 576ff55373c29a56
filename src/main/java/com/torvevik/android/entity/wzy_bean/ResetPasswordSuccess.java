/*
 * Gson-mapped reply with a status code, a message, and data carrying only a token string.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reset password reply with a new token.
 */
public class ResetPasswordSuccess {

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
         * token is null when data has no token key, and data itself is null when absent, so both
         * levels need checking.
         */
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
