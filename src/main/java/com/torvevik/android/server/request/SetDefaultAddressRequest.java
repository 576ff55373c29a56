package com.torvevik.android.server.request;

/**
 * class : 设置默认地址
 */
public class SetDefaultAddressRequest extends CommentRequest {
}
