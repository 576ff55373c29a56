package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Total commission reply; data is the amount as text.
 */
public class CommonsTotalBean {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private String data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getData() {
        return data;
    }
}
