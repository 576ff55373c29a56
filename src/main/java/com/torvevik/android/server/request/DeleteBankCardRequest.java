package com.torvevik.android.server.request;

/**
 * class : 删除银行卡
 */
public class DeleteBankCardRequest extends CommentRequest {
}
