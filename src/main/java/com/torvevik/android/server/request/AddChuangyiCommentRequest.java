package com.torvevik.android.server.request;

/**
 * class : 添加创意评论
 */
public class AddChuangyiCommentRequest extends CommentRequest {
}
