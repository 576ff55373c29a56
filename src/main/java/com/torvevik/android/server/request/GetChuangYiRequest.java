/*
 * Response with two payloads beside the inherited code: an InfoBean with id, chuanyiName and
 * chuanyiContent, and a separate Comment list. Both fields are null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.Comment;

import java.util.ArrayList;

/**
 * class : 获取创意详情；评论列表在 "con" 下
 */
public class GetChuangYiRequest extends CommentRequest {
    private InfoBean info;
    private ArrayList<Comment> con;

    public InfoBean getInfo() {
        return info;
    }

    public ArrayList<Comment> getCon() {
        return con;
    }

    /**
     * Static nested type, so it can be built without an outer GetChuangYiRequest; its three fields
     * have getters only.
     */
    public static class InfoBean {
        private int id;
        private String chuanyiName;
        private String chuanyiContent;

        public int getId() {
            return id;
        }

        public String getChuanyiName() {
            return chuanyiName;
        }

        public String getChuanyiContent() {
            return chuanyiContent;
        }
    }
}
