package com.torvevik.android.server.request;

/**
 * class : 修改银行卡
 */
public class ChangeBankCardRequest extends CommentRequest {
}
