/*
 * Gson fills returnCode and returnMsg from the reply's matching keys; both are strings, so success
 * is checked by comparing the returnCode text.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to sending the reset-password code: status only.
 */
public class ForgetPwdSendCode {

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
