/*
 * Response holding a list of entity Color objects, not android.graphics.Color, in info; null
 * unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Color;

import java.util.ArrayList;

/**
 * class : 获取颜色列表
 */
public class GetColorRequest extends CommentRequest {
    private ArrayList<Color> info;

    public ArrayList<Color> getInfo() {
        return info;
    }
}
