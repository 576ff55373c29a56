/*
 * Response with a list of Receipt under allReceipt rather than info, beside the inherited code.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Receipt;

import java.util.ArrayList;

/**
 * class : 获取全部订单
 */
public class GetReceiptRequest extends CommentRequest {
    private ArrayList<Receipt> allReceipt;

    public ArrayList<Receipt> getAllReceipt() {
        return allReceipt;
    }
}
