package com.torvevik.android.server.request;

/**
 * class : 提现
 */
public class WithdrawRequest extends CommentRequest {
}
