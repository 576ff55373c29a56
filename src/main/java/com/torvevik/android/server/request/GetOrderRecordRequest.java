/*
 * Response with a list of OrderRecord in info, while GetOrderRecordDetailRequest carries a
 * Receipt, not an OrderRecord.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.OrderRecord;

import java.util.ArrayList;

/**
 * class : 获取设计师订单记录
 */
public class GetOrderRecordRequest extends CommentRequest {
    private ArrayList<OrderRecord> info;

    public ArrayList<OrderRecord> getInfo() {
        return info;
    }
}
