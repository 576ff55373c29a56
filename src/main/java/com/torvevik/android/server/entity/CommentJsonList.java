/*
 * Nests CommentJson one level deeper, so reaching the comment list takes two getCommentJson calls,
 * and either one may return null.
 */
package com.torvevik.android.server.entity;

/**
 * class : 获取评论列表
 */
public class CommentJsonList {
    private CommentJson commentJson;

    public CommentJson getCommentJson() {
        return commentJson;
    }

    public void setCommentJson(CommentJson commentJson) {
        this.commentJson = commentJson;
    }
}
