package com.torvevik.android.server.request;

/**
 * class : 设置默认银行卡
 */
public class SetDefaultBankCardRequest extends CommentRequest {
}
