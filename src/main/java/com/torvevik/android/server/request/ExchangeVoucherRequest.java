package com.torvevik.android.server.request;

/**
 * class : 兑换优惠券
 */
public class ExchangeVoucherRequest extends CommentRequest {
}
