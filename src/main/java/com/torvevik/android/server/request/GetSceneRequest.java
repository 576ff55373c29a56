/*
 * Response with a list of Scene in info beside the inherited code; info is null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Scene;

import java.util.ArrayList;

/**
 * class : 获取场景列表
 */
public class GetSceneRequest extends CommentRequest {
    private ArrayList<Scene> info;

    public ArrayList<Scene> getInfo() {
        return info;
    }
}
