/*
 * Response with a list of PromotionCode in info, the type GetDiscountCodeByIdRequest returns
 * singly; null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.PromotionCode;

import java.util.ArrayList;

/**
 * class : 获取优惠码记录
 */
public class GetDiscountCodeRequest extends CommentRequest {
    private ArrayList<PromotionCode> info;

    public ArrayList<PromotionCode> getInfo() {
        return info;
    }
}
