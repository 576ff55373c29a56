/*
 * Response with a CartInfo list in info plus the inherited code; info stays null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.CartInfo;

import java.util.ArrayList;

/**
 * class : 获取购物车
 */
public class GetCartRequest extends CommentRequest {
    private ArrayList<CartInfo> info;

    public ArrayList<CartInfo> getInfo() {
        return info;
    }
}
