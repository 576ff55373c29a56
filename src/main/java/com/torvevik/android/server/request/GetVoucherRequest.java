/*
 * Response with a list of Voucher in info; GetReceiptInfoRequest carries a single Voucher instead.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Voucher;

import java.util.ArrayList;

/**
 * class : 获取优惠券
 */
public class GetVoucherRequest extends CommentRequest {
    private ArrayList<Voucher> info;

    public ArrayList<Voucher> getInfo() {
        return info;
    }
}
