/*
 * Write-side wrapper that Gson turns into an object with a payMsg array of PayMessage lines and a
 * voucherId number, the shape PayMessageInfo reads back. voucherId is written as 0 when never set.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * payMsg JSON sent with an order; read back as PayMessageInfo.
 */
public class PayMsg {

    @SerializedName("payMsg")
    private ArrayList<PayMessage> payMessageList;
    @SerializedName("voucherId")
    private int voucherId;

    public void setPayMessageList(ArrayList<PayMessage> payMessageList) {
        this.payMessageList = payMessageList;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }
}
