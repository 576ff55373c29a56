/*
 * Response holding a list of entity Collection objects, not java.util.Collection, in info beside
 * the inherited code.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Collection;

import java.util.ArrayList;

/**
 * class : 获取收藏列表
 */
public class GetCollectionRequest extends CommentRequest {
    private ArrayList<Collection> info;

    public ArrayList<Collection> getInfo() {
        return info;
    }
}
