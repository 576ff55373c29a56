/*
 * Wraps the list of comments in a single commentJson field. The list stays null until it is set,
 * so callers should check it before iterating.
 */
package com.torvevik.android.server.entity;

import java.util.ArrayList;

/**
 * class : 获取评论列表
 */
public class CommentJson {
    private ArrayList<Comment> commentJson;

    public ArrayList<Comment> getCommentJson() {
        return commentJson;
    }

    public void setCommentJson(ArrayList<Comment> commentJson) {
        this.commentJson = commentJson;
    }
}
