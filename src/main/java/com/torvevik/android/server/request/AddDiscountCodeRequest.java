/*
 * Adds a promotionCode String to the int code inherited from CommentRequest.
 */
package com.torvevik.android.server.request;

/**
 * class : 申请优惠码
 */
public class AddDiscountCodeRequest extends CommentRequest {
    private String promotionCode;

    public String getPromotionCode() {
        return promotionCode;
    }
}
