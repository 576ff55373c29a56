/*
 * Response pairing a Receipt and a Voucher beside the inherited code; either field is null when it
 * was not set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Receipt;
import com.torvevik.android.server.entity.Voucher;

/**
 * class : 获取订单详情
 */
public class GetReceiptInfoRequest extends CommentRequest {
    private Receipt receipt;
    private Voucher voucher;

    public Receipt getReceipt() {
        return receipt;
    }

    public Voucher getVoucher() {
        return voucher;
    }
}
