/*
 * Gson-mapped start-up reply: a status code and data with a session id, a session time as a long,
 * a review flag and a protocol address.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Start-up config reply.
 */
public class StartConfigInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("sessionId")
        private String sessionId;
        /**
         * sessionTime reads as 0 when absent.
         */
        @SerializedName("sessionTime")
        private long sessionTime;
        /**
         * isAppInReview is a String, not a boolean, so it must be compared as text. A JSON true or
         * false literal is still read as the text true or false.
         */
        @SerializedName("isAppInReview")
        private String isAppInReview;
        @SerializedName("protocolUrl")
        private String protocolUrl;

        public String getSessionId() {
            return sessionId;
        }

        public long getSessionTime() {
            return sessionTime;
        }

        public String getIsAppInReview() {
            return isAppInReview;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }
    }
}
