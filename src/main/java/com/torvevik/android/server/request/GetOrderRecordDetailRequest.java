/*
 * Response carrying a single Receipt, named receipt rather than info, beside the inherited code.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Receipt;

/**
 * class : 获取订单记录详情
 */
public class GetOrderRecordDetailRequest extends CommentRequest {
    private Receipt receipt;

    public Receipt getReceipt() {
        return receipt;
    }
}
