package com.torvevik.android.server.request;

/**
 * class : 添加或修改购物车
 */
public class AddOrEditCartRequest extends CommentRequest {
}
