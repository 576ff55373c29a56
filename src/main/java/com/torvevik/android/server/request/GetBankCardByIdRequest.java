/*
 * Response carrying one BankCard in info beside the inherited code; info is null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.BankCard;

/**
 * class : 获取银行卡详情
 */
public class GetBankCardByIdRequest extends CommentRequest {
    private BankCard info;

    public BankCard getInfo() {
        return info;
    }
}
