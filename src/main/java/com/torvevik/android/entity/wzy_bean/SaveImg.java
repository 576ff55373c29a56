/*
 * Gson-mapped status-only reply with returnCode and returnMsg, both null when their keys are
 * absent.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to saving the avatar: status only.
 */
public class SaveImg {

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
