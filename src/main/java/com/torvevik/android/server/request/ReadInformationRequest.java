package com.torvevik.android.server.request;

/**
 * class : 读取消息
 */
public class ReadInformationRequest extends CommentRequest {
}
