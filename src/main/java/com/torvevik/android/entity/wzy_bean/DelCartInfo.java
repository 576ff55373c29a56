package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to deleting cart rows: status only.
 */
public class DelCartInfo {

    @SerializedName("returnCode")
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
