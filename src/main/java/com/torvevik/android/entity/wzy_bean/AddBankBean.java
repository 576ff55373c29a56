/*
 * Gson fills returnCode and returnMsg from the reply; either stays null when its key is absent, so
 * callers compare returnCode as text and must allow for null.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a bank card: status only.
 */
public class AddBankBean {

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
