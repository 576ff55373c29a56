package com.torvevik.android.server.request;

/**
 * class : 添加收藏
 */
public class AddCollectionRequest extends CommentRequest {
}
