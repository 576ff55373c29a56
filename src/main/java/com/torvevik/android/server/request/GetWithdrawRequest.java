/*
 * Response with a list of Withdraw in info beside the inherited code; info is null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Withdraw;

import java.util.ArrayList;

/**
 * class : 获取可提现订单
 */
public class GetWithdrawRequest extends CommentRequest {
    private ArrayList<Withdraw> info;

    public ArrayList<Withdraw> getInfo() {
        return info;
    }
}
