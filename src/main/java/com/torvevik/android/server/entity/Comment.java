/*
 * A comment with the author's id, name and head image, the content and picture, the time it was
 * made, and the reply with its reply time. Only id, commentTypeId, commentContent and commentPic
 * have setters, so these four are the fields a caller can fill on a new comment; the rest are
 * read-only.
 */
package com.torvevik.android.server.entity;

/**
 * class : 评论
 */
public class Comment {
    private int id;
    private int userId;
    private String username;
    private String headUrl;
    private int commentType;
    private int commentTypeId;
    private String commentContent;
    private String commentPic;
    /**
     * commentTime and replyTime are longs, unlike the int ids; their unit is not set by this
     * class.
     */
    private long commentTime;
    private String commentReply;
    private long replyTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getCommentTypeId() {
        return commentTypeId;
    }

    public void setCommentTypeId(int commentTypeId) {
        this.commentTypeId = commentTypeId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getCommentReply() {
        return commentReply;
    }

    public long getReplyTime() {
        return replyTime;
    }
}
