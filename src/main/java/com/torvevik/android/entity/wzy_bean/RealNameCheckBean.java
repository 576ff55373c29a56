/*
 * Gson-mapped reply with a status code, a message, and data holding the verification flag and the
 * verified name.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Real-name state reply; isRealName is 1 when verified.
 */
public class RealNameCheckBean {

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
         * isRealName is an int, not a boolean, so compare it with 1. A missing key reads as 0,
         * which a check against 1 treats as not verified.
         */
        @SerializedName("isRealName")
        private int isRealName;
        @SerializedName("name")
        private String name;

        public int getIsRealName() {
            return isRealName;
        }

        public String getName() {
            return name;
        }
    }
}
