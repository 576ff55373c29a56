package com.torvevik.android.server.request;

/**
 * class : 意见反馈
 */
public class FeedbackRequest extends CommentRequest {
}
