/*
 * Gson-mapped banner reply: status code, message and a plain JSON array of strings mapped straight
 * into data. data is null when the key is absent and an empty list for an empty array.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home banner reply: image addresses.
 */
public class PicInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private List<String> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public List<String> getData() {
        return data;
    }
}
