/*
 * Response with a single PromotionCode in info; GetDiscountCodeRequest returns a list of the same
 * type.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.PromotionCode;

/**
 * class : 获取优惠码详情
 */
public class GetDiscountCodeByIdRequest extends CommentRequest {
    private PromotionCode info;

    public PromotionCode getInfo() {
        return info;
    }
}
