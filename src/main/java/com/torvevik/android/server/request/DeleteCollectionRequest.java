package com.torvevik.android.server.request;

/**
 * class : 取消收藏
 */
public class DeleteCollectionRequest extends CommentRequest {
}
