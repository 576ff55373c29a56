/*
 * Wraps the list of payment messages in a single payMsg field. The list stays null until set, so
 * check it before iterating.
 */
package com.torvevik.android.server.entity;

import java.util.ArrayList;

/**
 * class : 支付列表
 */

public class PayMsgList {

    private ArrayList<PayMsg> payMsg;

    public ArrayList<PayMsg> getPayMsg() {
        return payMsg;
    }

    public void setPayMsg(ArrayList<PayMsg> payMsg) {
        this.payMsg = payMsg;
    }
}
