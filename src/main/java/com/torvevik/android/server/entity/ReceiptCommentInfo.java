/*
 * An order item awaiting a comment: its id and commentTypeId, read-only and Serializable.
 */
package com.torvevik.android.server.entity;

import java.io.Serializable;

/**
 * class : 订单中待评论的商品
 */
public class ReceiptCommentInfo implements Serializable {
    private int id;
    private int commentTypeId;

    public int getId() {
        return id;
    }

    public int getCommentTypeId() {
        return commentTypeId;
    }
}
