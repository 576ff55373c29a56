/*
 * Gson-mapped reply with a status code and data holding only a new pay string. data is null when
 * the reply lacks it, so check getData for null before calling getPayString.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to paying an unpaid order again.
 */
public class RePayInfo {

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

        @SerializedName("payString")
        private String payString;

        public String getPayString() {
            return payString;
        }
    }
}
