package com.torvevik.android.server.request;

/**
 * class : 删除购物车
 */
public class DeleteCartRequest extends CommentRequest {
}
