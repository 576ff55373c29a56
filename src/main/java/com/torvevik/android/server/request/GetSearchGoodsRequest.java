/*
 * Response with a list of GoodsListShow in info beside the inherited code; info is null unless
 * set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.GoodsListShow;

import java.util.ArrayList;

/**
 * class : 搜索商品
 */
public class GetSearchGoodsRequest extends CommentRequest {
    private ArrayList<GoodsListShow> info;

    public ArrayList<GoodsListShow> getInfo() {
        return info;
    }
}
