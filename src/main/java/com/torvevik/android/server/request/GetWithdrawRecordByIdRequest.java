/*
 * Response with one WithdrawRecord in info, which in turn holds a BankCard and a Receipt list.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.WithdrawRecord;

/**
 * class : 获取提现记录详情
 */
public class GetWithdrawRecordByIdRequest extends CommentRequest {
    private WithdrawRecord info;

    public WithdrawRecord getInfo() {
        return info;
    }
}
