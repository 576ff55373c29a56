package com.torvevik.android.server.request;

/**
 * class : 取消订单
 */
public class CancelOrderGroupRequest extends CommentRequest {
}
