/*
 * Response with a list of ReceiptCommentInfo in info beside the inherited code; info is null
 * unless it is set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.ReceiptCommentInfo;

import java.util.ArrayList;

/**
 * class : 获取订单可评论的商品
 */
public class GetReceiptCommentRequest extends CommentRequest {
    private ArrayList<ReceiptCommentInfo> info;

    public ArrayList<ReceiptCommentInfo> getInfo() {
        return info;
    }
}
