package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a withdrawal request: status only.
 */
public class WithdrawBean {

    @SerializedName("returnCode")
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
