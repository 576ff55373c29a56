package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to claiming a gift: status only.
 */
public class GiftSuccess {

    @SerializedName("returnCode")
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
