package com.torvevik.android.server.request;

/**
 * class : 确认收货
 */
public class AsureReceivedRequest extends CommentRequest {
}
