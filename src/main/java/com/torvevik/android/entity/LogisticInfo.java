/*
 * Gson's SerializedName maps the capitalised keys "Traces", "AcceptTime" and "AcceptStation" onto
 * the lower-case Java fields.
 */
package com.torvevik.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carrier trace reply (the JSON string inside Logistic.info). Its keys are capitalised.
 */
public class LogisticInfo {

    /**
     * If the reply has no Traces key, Gson leaves this list null.
     */
    @SerializedName("Traces")
    private List<Traces> traces;

    public List<Traces> getTraces() {
        return traces;
    }

    public static class Traces {

        /**
         * Both values stay strings; the accept time is not parsed into a date here.
         */
        @SerializedName("AcceptTime")
        private String acceptTime;
        @SerializedName("AcceptStation")
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }
    }
}
