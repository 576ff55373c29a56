/*
 * Extends CommentRequest with a list of withdrawal records under info, and inherits whatever
 * CommentRequest holds. The list stays null until it is set.
 */
package com.torvevik.android.server.entity;

import com.torvevik.android.server.request.CommentRequest;

import java.util.ArrayList;

/**
 * class : 获取提现记录
 */

public class GetWithdrawRecordRequest  extends CommentRequest {
    private ArrayList<WithdrawRecord> info;

    public ArrayList<WithdrawRecord> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<WithdrawRecord> info) {
        this.info = info;
    }
}
