/*
 * Response with a list of entity Type objects in info beside the inherited code; null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Type;

import java.util.ArrayList;

/**
 * class : 获取类型列表
 */
public class GetTypeRequest extends CommentRequest {
    private ArrayList<Type> info;

    public ArrayList<Type> getInfo() {
        return info;
    }
}
