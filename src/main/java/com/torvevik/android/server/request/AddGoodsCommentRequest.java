package com.torvevik.android.server.request;

/**
 * class : 添加商品评论
 */
public class AddGoodsCommentRequest extends CommentRequest {
}
