/*
 * Response with one MoneyOff object in info beside the inherited code; null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.MoneyOff;

/**
 * class : 获取满减优惠
 */
public class GetMoneyOffRequest extends CommentRequest {
    private MoneyOff info;

    public MoneyOff getInfo() {
        return info;
    }
}
