/*
 * Gson-mapped status-only reply: returnCode and returnMsg strings, each null when its key is
 * absent. No data object is read.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the register code step: status only.
 */
public class RegisterBean {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
